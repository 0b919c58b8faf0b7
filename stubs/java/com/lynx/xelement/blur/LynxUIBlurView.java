// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.blur;

import android.view.View;

import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/** The LynxUIBlurView element of the element library; the stand-in renderer draws none. */
public class LynxUIBlurView<T extends View> extends LynxUI<T> {
    public LynxUIBlurView(LynxContext context) {
        super(context);
    }

    public void enableAutoBlur(ReadableMap params) {
    }
}
