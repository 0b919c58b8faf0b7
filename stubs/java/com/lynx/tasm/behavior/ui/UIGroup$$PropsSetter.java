// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior.ui;

import com.lynx.tasm.behavior.StylesDiffMap;

/** Sets a group element's properties by name; the stand-in renderer has none to set. */
public class UIGroup$$PropsSetter {
    public void setProperty(LynxBaseUI ui, String name, StylesDiffMap props) {
    }
}
