// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.svg;

import android.widget.ImageView;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** The LynxUISVG element of the element library; the stand-in renderer draws none. */
public class LynxUISVG extends LynxUI<ImageView> {
    public LynxUISVG(LynxContext context) {
        super(context);
    }
}
