// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior.ui;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;

/** An element of a page. */
public class LynxBaseUI {
    protected final LynxContext mContext;

    public LynxBaseUI(LynxContext context) {
        this.mContext = context;
    }

    public LynxContext getLynxContext() {
        return mContext;
    }

    /** Answer code of an element method that the stand-in renderer cannot carry out (no such method here). */
    protected static final int UNSUPPORTED = 3;

    public void innerText(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void boundingClientRect(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void takeScreenshot(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void fetchAccessibilityTargets(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void requestUIInfo(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void requestAccessibilityFocus(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void scrollIntoView(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }
}
