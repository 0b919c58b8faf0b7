// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.blur;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that blurs what lies behind it; the stand-in draws its children unblurred. */
public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }
}
