// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.overlay;

import android.widget.FrameLayout;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.UIGroup;

/** The LynxUIOverlay element of the element library; the stand-in renderer draws none. */
public class LynxUIOverlay extends UIGroup<FrameLayout> {
    public LynxUIOverlay(LynxContext context) {
        super(context);
    }
}
