/*
 * Shows the keyboard as a GLSurfaceView whose drawing and touch handling are done by a CKbdJniLib
 * object. Touches pass to handleTouch; a press may vibrate, and a release's result code decides
 * what happens next. Function keys end input and may close the keyboard, while other keys report
 * the new plaintext length. notifyInput sends that length to the edit box mask, or else to the
 * update callback with an id and complexity value. The renderer creates and draws the keyboard on
 * the GL thread and sizes it with an orientation flag captured at init.
 */
package cn.zalreria.iprotect.view;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import cn.zalreria.iprotect.plugin.CKbdJniLib;
import cn.zalreria.iprotect.service.CKeyBoardFinishCallBack;
import cn.zalreria.iprotect.service.CKeyBoardUpdateCallBack;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CKeyBoardView extends GLSurfaceView {

    private final String tag = "CKeyBoardView";
    private CEditTextView editText;
    public int handle = -1;
    public String jniName = "ZalreRiaDefault"; ///< 创建CKbdJniLib使用的名称
    private CKbdJniLib mCKbdJni = null;   ///< jni类对象

    private CKeyBoardUpdateCallBack updateCallBack;
    private CKeyBoardFinishCallBack finishCallBack;
    private Vibrator mVibrator = null;
    private short mKeyType = 0;
    private CKeyBoardSet owner;       //上一层视图
    private Context mContext;

    /**
     * 0 for landscape and 1 otherwise. It is set once in init and passed to every resize.
     */
    private int mKeyBoardOrientation = 0;
    private String id;



    public CKeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public CKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The edit box takes precedence; the update callback is used only when no edit box is
     * attached.
     */
    private void notifyInput() {
        if (this.editText != null) {
            editText.fillMaskText(getPlaitextLen());
        } else if (updateCallBack != null) {
            updateCallBack.onInputUpdate(id, getPlaitextLen(), getComplexDegree());
        }
    }

    public String getCKeyBoardName() {
        return mCKbdJni.keyboardName;
    }

    public char getComplexDegree() {
        return mCKbdJni.getComplexDegree();
    }

    private int getPlaitextLen() {
        return mCKbdJni.getPlaintextLength();
    }

    public void init(Context context) {
        mContext = context;
        mCKbdJni = new CKbdJniLib(jniName);
        handle = mCKbdJni.handle;

        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mKeyBoardOrientation = 0;
        } else {
            mKeyBoardOrientation = 1;
        }

        setRenderer(new CKeyBoardRenderer());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only down, move and up go to the native side; every other action falls back to the
        // default GLSurfaceView handling.
        if ((event.getAction() != MotionEvent.ACTION_DOWN) && (event.getAction() != MotionEvent.ACTION_UP) && (event.getAction() != MotionEvent.ACTION_MOVE)) {
            return super.onTouchEvent(event);
        }

        int nKid = mCKbdJni.handleTouch(event.getAction(), event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean bIsVibrator = mCKbdJni.isVibrateEnabled();
            Log.e("vibrator", "vibrator " + bIsVibrator);
            // The vibrator is fetched the first time vibration is enabled; each press vibrates for
            // 50 ms while vibration stays enabled.
            if (bIsVibrator && mVibrator == null) {
                mVibrator = (Vibrator) this.mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (bIsVibrator && mVibrator != null) {
                mVibrator.vibrate(50);
            }
        }
        // Down and move are consumed so the rest of the gesture keeps arriving here. Only the
        // release's key result is acted on.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // A result of -1 means the release hit no key.
        if (nKid == -1) {
            return true;
        } else if ((nKid == 1) || (nKid == 2)) { //功能按键
            if (mKeyType == 120) {
                return true; //120键盘不处理功能按键
            }
            // With an edit box, the keyboard closes unless a finish callback returns false.
            // Without one, it closes only when a finish callback exists and returns true.
            if (this.editText != null) {
                if (this.finishCallBack != null) {
                    if (finishCallBack.onInputFinish()) {
                        this.editText.closeKeyboard();
                    }

                } else {
                    this.editText.closeKeyboard();
                }
            } else {
                if (this.finishCallBack != null) {
                    if (finishCallBack.onInputFinish()) {
                        owner.dismiss();
                    }
                }
            }
            // Runs even after the keyboard closes, so the listener still receives the final
            // plaintext length.
            notifyInput();
            return true;
        } else {
            notifyInput();
            return true;
        }
    }

    class CKeyBoardRenderer implements Renderer {
        @Override
        public void onDrawFrame(GL10 gl) {
            // Creates the keyboard on the first frame if surface creation has not already done so.
            if (!mCKbdJni.keyboardCreated) {
                mCKbdJni.createKeyboard();
            }
            mCKbdJni.drawKeyboard();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The orientation flag passed here is the one captured in init; it is not re-read from
            // the configuration on resize.
            mCKbdJni.resizeKeyboard(width, height, mKeyBoardOrientation);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            mCKbdJni.createKeyboard();
        }
    }

}
