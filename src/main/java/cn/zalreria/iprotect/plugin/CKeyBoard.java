/*
 * Wraps one native keyboard instance bound to a named edit text and launches a keyboard activity
 * for it. attach must run first: it copies an attribute set into the native side and sets
 * initialized, and most setters and getters return early or return a default until then. A few
 * methods call straight through, and setVibrator, setZoomScale and buildArguments read attrSet
 * without the check, so they also need attach to have run. open starts CKbdActivity with extras
 * built from the attribute set and registers a receiver for state broadcasts carrying the handle.
 * close sends the close command and drops that receiver, and the receiver passes each state change
 * on to the optional listener.
 */
package cn.zalreria.iprotect.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CKeyBoard {
    private Context context;
    private String keyboardActionPrefix = "CKBD.ACTION_EDIT.HANDLE";
    private String editActionPrefix = "CET.ACTION_EDIT.HANDLE";
    private CKbdJniLib jniLib = null;
    /**
     * Sent to the activity by buildArguments; mode 2 clears it through setPopMode.
     */
    private boolean popMode = true;
    private CEditTextAttrSet attrSet;
    private CEditTextReceiver editReceiver = null;
    /**
     * Set only by a successful attach; nothing here clears it.
     */
    private boolean initialized = false;
    private String editTextName = null;
    private CKeyBoardStateInterface stateListener = null;
    private String userData = null;

    public CKeyBoard(Context con, String bindEditText) {
        context = con;
        editTextName = bindEditText;
        // create new JNI lib
        jniLib = new CKbdJniLib(bindEditText);
    }

    /**
     * Nulling the field lets registerReceiver create a fresh receiver later; a second call returns
     * at the null check.
     */
    private void unregisterReceiver() {
        if (editReceiver == null)
            return;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(editReceiver);
        editReceiver = null;
    }

    /**
     * Keeps at most one receiver; a call while one is registered does nothing.
     */
    private void registerReceiver() {
        if (editReceiver != null) {
            // old editReceiver exist
            return;
        }

        String actionName = editActionPrefix + "_" + jniLib.handle;
        editReceiver = new CEditTextReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(actionName);
        LocalBroadcastManager.getInstance(context).registerReceiver(editReceiver, intentFilter);
    }

    private class CEditTextReceiver extends BroadcastReceiver {
        /**
         * The action is fixed when the receiver is created, from the handle at that moment.
         */
        String actionName = editActionPrefix + "_" + jniLib.handle;
        String updateInfo = "UpdateInfo";
        String closeInfo = "CloseInfo";
        String openInfo = "OpenInfo";
        String command;
        int handle;

        @Override
        public void onReceive(Context context, Intent intent) {
            // check action
            if (!intent.getAction().equals(actionName)) {
                return;
            }
            // check handle
            handle = intent.getIntExtra("CKbdHandle", -1);
            if (handle != jniLib.getHandle()) {
                return;
            }
            // get command
            command = intent.getStringExtra("CKbdInfo");
            // A broadcast without CKbdInfo is dropped before the listener is told.
            if(command == null)
                return;

            // handle command
            if (command.toLowerCase().compareTo(updateInfo.toLowerCase()) == 0) {
            }
            // CloseInfo removes this receiver, so later broadcasts for the handle reach no
            // listener until open registers again; the listener below is still told of this close.
            if (command.toLowerCase().compareTo(closeInfo.toLowerCase()) == 0) {
                // unregister
                unregisterReceiver();
            }
            // OpenInfo calls registerReceiver, which returns early while this receiver is still
            // registered.
            if (command.toLowerCase().compareTo(openInfo.toLowerCase()) == 0) {
                // register
                registerReceiver();
            }
            // Every command that passes the filters, including UpdateInfo and unknown ones,
            // reaches the listener with the current input length.
            if (stateListener != null) {
                stateListener.onKeyBoardStateChange(userData, editTextName,
                        command, jniLib.getInputLength());
            }
        }
    };

    public void setMaskString(String mask) {
        jniLib.setMaskString(mask);
    }

    public void setFontSize(int size) {
        if (!initialized)
            return;
        jniLib.setFontSize(size);
    }

    public void setPrompt(String prompt) {
        jniLib.setPrompt(prompt, 0);
    }

    public void setKeyDisplay(short keyDisplay) {
        jniLib.setKeyDisplay(keyDisplay);
    }

    public void setMaxLength(short len) {
        if (!initialized)
            return;
        jniLib.setMaxLength(len);
    }

    public void setMinLength(short len) {
        if (!initialized)
            return;
        jniLib.setMinLength(len);
    }

    public void setPopMode(boolean pop) {
        popMode = pop;
        jniLib.setPopMode(pop);
    }

    public void setMode(short mode) {
        if (!initialized)
            return;
        if (mode == 2) {
            // mode 2 turns pop mode off and runs as mode 0
            setPopMode(false);
            jniLib.setMode((short) 0);
        } else {
            jniLib.setMode(mode);
        }
    }

    public void setRandom(boolean random) {
        jniLib.setRandom(random);
    }

    public void setStyle(short style) {
        if (!initialized)
            return;
        jniLib.setStyle(style);
    }

    public void setType(short type) {
        if (!initialized)
            return;
        jniLib.setType(type);
    }

    /**
     * Changes only the stored attributes, so it takes effect on the next open, where
     * buildArguments sends it under the softkbdView key.
     */
    public void setView(short inputView) {
        if (!initialized)
            return;
        attrSet.softkbdTypeSet = inputView;
    }

    public void setStateListener(CKeyBoardStateInterface listener) {
        stateListener = listener;
    }

    public void setVibrator(boolean vibrator) {
        // The flag is stored in attrSet.hashRandom, which buildArguments sends as kbdVibrator.
        attrSet.hashRandom = vibrator;
        jniLib.setVibrator(vibrator);
    }

    public void setUserData(String data) {
        userData = data;
    }

    /**
     * Turns scaling on and stores both factors; they reach the activity on the next open as
     * isZoomOut, zoomOutScaleX and zoomOutScaleY.
     */
    public void setZoomScale(float x, float y) {
        attrSet.calcFactorOn = true;
        attrSet.zoomOutScaleX = x;
        attrSet.zoomOutScaleY = y;
    }

    public short getCheckResult() {
        if (!initialized)
            return -1;
        return jniLib.checkInput();
    }

    public void show() {
        if (!initialized)
            return;
        jniLib.show();
    }

    /**
     * Sends the command the keyboard activity listens for, keyed by the handle, then drops the
     * receiver at once. Local broadcasts are delivered later on the main thread, so the CloseInfo
     * that the activity sends back finds no receiver here.
     */
    public void close() {
        if (!initialized)
            return;
        String updateInfo = keyboardActionPrefix + "_" + jniLib.handle;
        Intent intent = new Intent();
        intent.setAction(updateInfo);
        intent.putExtra("CKbdHandle", jniLib.handle);
        intent.putExtra("CKbdCommand", "close");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        unregisterReceiver();
    }

    /**
     * Packs the attribute set into the extras the keyboard activity reads. softkbdTypeSet goes
     * under softkbdView and softkbdView under softkbdType, and the mask char becomes a
     * one-character string.
     */
    public Bundle buildArguments() {
        Bundle kbdBundle = new Bundle();
        // editTextName
        kbdBundle.putString("cEditTextName", attrSet.kbdName);
        // keyVibrator
        kbdBundle.putBoolean("kbdVibrator", attrSet.hashRandom);
        // mask char
        kbdBundle.putString("maskStr", attrSet.maskChar + "");
        // full view:textcolor
        kbdBundle.putInt("textColor", attrSet.textColor);
        // full view:softkbdtype
        kbdBundle.putShort("softkbdView", attrSet.softkbdTypeSet);
        // part view: softkbdview
        kbdBundle.putShort("softkbdType", attrSet.softkbdView);
        // pop mode
        kbdBundle.putBoolean("popMode", popMode);
        // isZoomOut
        kbdBundle.putBoolean("isZoomOut", attrSet.calcFactorOn);
        kbdBundle.putFloat("zoomOutScaleX", attrSet.zoomOutScaleX);
        kbdBundle.putFloat("zoomOutScaleY", attrSet.zoomOutScaleY);

        return kbdBundle;
    }

    // clear all input
    public void clear() {
        jniLib.clear();
    }

    public char getLastChar() {
        if (!initialized)
            return 0;
        return jniLib.getLastChar();
    }

    public short getInputLength() {
        if (!initialized)
            return 0;
        return jniLib.getInputLength();
    }

    public String getInputText() {
        return jniLib.getInputText();
    }

    public String getValue(String prefix) {
        if (!initialized)
            return null;
        return jniLib.getValue(prefix);
    }

    public String getFormatted(String format) {
        if (!initialized)
            return null;
        return jniLib.getFormatted(format);
    }

    public long getTime() {
        if (!initialized)
            return 0;
        return jniLib.getTime();
    }

    /**
     * Returns false only for a null set. Otherwise it writes the bound name into the set, pushes
     * the set's fields to the native keyboard as written (e.g. popMode feeds setRandom and
     * contentType feeds setFontSize) and marks the wrapper initialized. The set is kept by
     * reference, so later setters such as setView change the caller's object.
     */
    public boolean attach(CEditTextAttrSet set) {
        if (set == null)
            return false;
        attrSet = set;
        // fill in bind name
        attrSet.kbdName = editTextName;
        // setup attr
        jniLib.setType(attrSet.softkbdView);
        jniLib.setStyle(attrSet.softkbdStyle);
        jniLib.setAccepts(attrSet.acceptsPattern);
        jniLib.setMaxLength(attrSet.maxLength);
        jniLib.setMinLength(attrSet.minLength);
        jniLib.setRandom(attrSet.popMode);
        jniLib.setRandomType(attrSet.mode);
        jniLib.setFontSize(attrSet.contentType);
        jniLib.setAlgorithmCode(attrSet.algorithmCode);
        if (attrSet.finishMode == 2) {
            // mode 2 turns pop mode off and runs as mode 0
            setPopMode(false);
            jniLib.setMode((short) 0);
        } else {
            jniLib.setMode(attrSet.finishMode);
        }

        initialized = true;
        return true;
    }

    public String getResultText() {
        if (!initialized)
            return null;
        return jniLib.getResultText();
    }

    /**
     * Does nothing before attach; it registers the receiver after starting the activity so that
     * state broadcasts from the new keyboard are heard.
     */
    public void open() {
        if (!initialized)
            return;
        Intent kbdIntent = new Intent(context, CKbdActivity.class);
        kbdIntent.putExtras(buildArguments());
        context.startActivity(kbdIntent);
        registerReceiver();
    }

    public boolean validate(String password) {
        if (!initialized)
            return false;
        return jniLib.validate(password);
    }

    /**
     * Unlike validate, it does not check initialized.
     */
    public boolean verify(String password, String oldPW) {
        return jniLib.verify(password, oldPW);
    }

    public boolean matches(String pattern) {
        if (!initialized)
            return false;
        return jniLib.matches(pattern);
    }

    public void setAccepts(String pattern) {
        if (!initialized)
            return;
        jniLib.setAccepts(pattern);
    }
}
