// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.webview;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that holds the web view of a webview element. */
public class LynxWebViewContainer extends FrameLayout {

    public LynxWebViewContainer(Context context) {
        super(context);
    }
}
