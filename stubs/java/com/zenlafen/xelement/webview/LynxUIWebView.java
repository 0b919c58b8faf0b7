// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.webview;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/**
 * The webview element. The stand-in renderer draws no elements, so the element methods the page
 * calls do nothing and give no answer.
 */
public class LynxUIWebView<T extends LynxWebViewContainer> extends LynxUI<T> {

    public LynxUIWebView(LynxContext context) {
        super(context);
    }

    public LynxUIWebView(LynxContext context, Object param) {
        super(context, param);
    }

    public void boundingClientRect(ReadableMap params, Callback callback) { }

    public void eval(ReadableMap params, Callback callback) { }

    public void fetchAccessibilityTargets(ReadableMap params, Callback callback) { }

    public void innerText(ReadableMap params, Callback callback) { }

    public void reload(ReadableMap params, Callback callback) { }

    public void requestAccessibilityFocus(ReadableMap params, Callback callback) { }

    public void requestUIInfo(ReadableMap params, Callback callback) { }

    public void scrollIntoView(ReadableMap params, Callback callback) { }

    public void takeScreenshot(ReadableMap params, Callback callback) { }
}
