package cn.zalreria.iprotect.pay;

/**
 * Callback set on a keyboard view; the bridge turns onJsCall into a page script call.
 */
public interface CPayEventCallBack {
    boolean onJsCall(String function, String message, int code, int extra);
    boolean onKeyEvent(int x, int y);
}
