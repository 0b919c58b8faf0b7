// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.svg;

import android.widget.ImageView;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/** The LynxUISVG element of the element library; the stand-in renderer draws none. */
public class LynxUISVG extends LynxUI<ImageView> {
    public LynxUISVG(LynxContext context) {
        super(context);
    }
}
