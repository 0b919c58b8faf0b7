// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.blur;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that blurs what lies behind it; the stand-in draws its children unblurred. */
public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }
}
