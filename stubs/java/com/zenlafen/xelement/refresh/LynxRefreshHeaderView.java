// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/** The view of a refresh element's header. */
public class LynxRefreshHeaderView extends FrameLayout {
    public LynxRefreshHeaderView(Context context) {
        super(context);
    }
}
