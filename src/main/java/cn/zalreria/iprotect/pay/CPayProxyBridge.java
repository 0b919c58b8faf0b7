/*
 * Gives page script in a WebView access to a set of native keyboard views, each addressed by a
 * string id. Two lists hold views and ids at matching indices, and every id-based method finds its
 * keyboard by a linear scan for the first equal id. createKeyBoard must run before the other calls
 * for an id; for an unknown or null id those calls do nothing or return a fixed default. At most
 * eight keyboards are kept. setStateInterface lets a keyboard report back by loading a javascript:
 * URL.
 */
package cn.zalreria.iprotect.pay;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.zalreria.iprotect.plugin.CEditTextAttrSet;
import cn.zalreria.iprotect.utils.AlgUtils;

import java.util.ArrayList;
import java.util.List;

public class CPayProxyBridge {
    private Context context;
    /** Webview object */
    private WebView webView;


    /** Keyboard list */
    private List<CPayView> keyBoards = new ArrayList<CPayView>();

    /** Keyboard id list */
    private List<String> keyBoardIds = new ArrayList<String>();

    public CPayProxyBridge() {
    }

    public CPayProxyBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void clearKeyBoard(String id) {
        // Stops at the first match; createKeyBoard never adds an id twice, so there is at most
        // one.
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                keyBoards.get(i).clearInput();
                break;
            }
        }
    }

    @JavascriptInterface
    public void closeKeyBoard(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                keyBoards.get(i).dismiss();
                break;
            }
        }
    }

    @JavascriptInterface
    public boolean createKeyBoard(String id) {
        if (id == null) {
            return false;
        }

        // An id already held returns true without building anything, so repeat calls are harmless.
        for (int i = 0, size = keyBoards.size(); i < size; i++) {
            if (keyBoardIds.get(i).equals(id)) {
                return true;
            }
        }

        // With eight held, the earliest-created keyboard is released and removed at index 0 from
        // both lists, so a ninth distinct id evicts the first.
        if (keyBoards.size() >= 8) {
            keyBoards.get(0).release();
            keyBoards.remove(0);
            keyBoardIds.remove(0);
        }

        CPayView keyBoardView = new CPayView(context, id);
        CEditTextAttrSet attrSet = new CEditTextAttrSet();
        attrSet.kbdName = id;
        // Only the keyboard name is set, to the id, with nulls for the rest; the view is then
        // cleared so it starts empty.
        keyBoardView.configure(attrSet, null, null, null);
        keyBoardView.clearInput();
        keyBoards.add(keyBoardView);
        keyBoardIds.add(id);

        return true;
    }

    @JavascriptInterface
    public void destroyKeyBoard(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                // Release runs before removal, and both lists lose the same index, which keeps
                // them aligned.
                keyBoards.get(i).release();
                keyBoards.remove(i);
                keyBoardIds.remove(i);
                break;
            }
        }
    }

    @JavascriptInterface
    public String getCipherText(String accountNo, String pin, String blockType, String note, String publicKey) {
        // A page's script cannot hand in a StringBuffer, so the ciphertext is returned.
        StringBuffer result = new StringBuffer();
        // AlgUtils fills the buffer in place, and its contents become the result.
        AlgUtils.getCipherText(accountNo, pin, blockType, note, publicKey, result);
        return result.toString();
    }

    @JavascriptInterface
    public char getComplexDegree(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                return keyBoards.get(i).getMaskChar();
            }
        }
        // 'E' is the answer for an id that is not held.
        return 'E';
    }

    @JavascriptInterface
    public short getLength(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                return keyBoards.get(i).getLength();
            }
        }

        return 0;
    }

    @JavascriptInterface
    public String getMeasureValue(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                return keyBoards.get(i).getMeasureValue();

            }
        }
        return null;
    }

    @JavascriptInterface
    public String getPinValue(String id, String baseKey) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                // The value comes from the view's encryptValue with the caller's baseKey; getValue
                // below uses hashValue instead.
                return keyBoards.get(i).encryptValue(baseKey);
            }
        }

        return null;
    }

    @JavascriptInterface
    public String getValue(String id, String baseKey) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                return keyBoards.get(i).hashValue(baseKey);
            }
        }
        return null;
    }

    @JavascriptInterface
    public long getVersion(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                return keyBoards.get(i).getVersion();
            }
        }
        return 0x0;
    }

    @JavascriptInterface
    public String lastError(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                // Returns the view's getEncryptedPinCode result, or null below for an id not held.
                return keyBoards.get(i).getEncryptedPinCode();
            }
        }
        return null;
    }

    @JavascriptInterface
    public void openKeyBoard(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                keyBoards.get(i).show();
                break;
            }
        }
    }

    @JavascriptInterface
    public boolean publicKeyAppModulus(String id, String pub) {
        // This and the next two setters return true only when the id is held, passing the key text
        // to setEncryptKey, setKeyPair and setHashSeed respectively.
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                keyBoards.get(i).setEncryptKey(pub);
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public boolean publicKeyECC(String id, String std, String pub) {

        /** publicKeyECC设置密钥对 */
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                keyBoards.get(i).setKeyPair(std, pub);
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public boolean publicKeyModulus(String id, String pub) {

        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                keyBoards.get(i).setHashSeed(pub);
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public void setAlgorithmCode(String id, String alg) {
        // Bounded by the id list, which always has the same size as the view list.
        for (int i = 0; i < keyBoardIds.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                keyBoards.get(i).setAlgorithm(alg);
                break;
            }
        }
    }

    @JavascriptInterface
    public void setStateInterface(String id, final String fun) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                // fun becomes the view's broadcast action, while the callback uses whatever
                // function name the view passes to onJsCall.
                keyBoards.get(i).setBroadcastAction(fun);
                keyBoards.get(i).setCallback(new CPayEventCallBack() {
                    public boolean onJsCall(String function,
                                            String message, int code, int extra) {
                        // For function f, message ok, code 3 and extra 0 this loads
                        // javascript:f('ok','3',0), so code arrives as a string and extra as a
                        // number.
                        webView.loadUrl("javascript:" + function + "('" + message + "','" + code
                            + "'," + extra + ")");
                        return false;
                    }
                    // Key events are not acted on here; false is returned.
                    public boolean onKeyEvent(int x, int y) {
                        return false;
                    }
                });
                break;
            }
        }
    }

    @JavascriptInterface
    public short verify(String id) {
        for (int i = 0; i < keyBoards.size(); i++) {
            if (keyBoardIds.get(i).equals(id)) {
                return keyBoards.get(i).getCurrentStyle();
            }
        }
        // -1 marks an id not held; otherwise the view's getCurrentStyle result is returned.
        return -1;
    }
}
