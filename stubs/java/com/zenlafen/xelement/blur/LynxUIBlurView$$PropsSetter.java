// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.blur;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

/** Sets the element's properties by name; the stand-in renderer has none to set. */
public class LynxUIBlurView$$PropsSetter {
    public void setProperty(LynxBaseUI ui, String name, StylesDiffMap props) {
    }
}
