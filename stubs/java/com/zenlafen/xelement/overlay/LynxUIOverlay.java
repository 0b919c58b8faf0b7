// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.overlay;

import android.widget.FrameLayout;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.UIGroup;

/** The LynxUIOverlay element of the element library; the stand-in renderer draws none. */
public class LynxUIOverlay extends UIGroup<FrameLayout> {
    public LynxUIOverlay(LynxContext context) {
        super(context);
    }
}
