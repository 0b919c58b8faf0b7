// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/** The view of a refresh element's header. */
public class LynxRefreshHeaderView extends FrameLayout {
    public LynxRefreshHeaderView(Context context) {
        super(context);
    }
}
