// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.webview;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that holds the web view of a webview element. */
public class LynxWebViewContainer extends FrameLayout {

    public LynxWebViewContainer(Context context) {
        super(context);
    }
}
