// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.webview;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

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
