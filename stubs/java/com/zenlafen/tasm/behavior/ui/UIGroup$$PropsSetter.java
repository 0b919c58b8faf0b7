// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior.ui;

import com.zenlafen.tasm.behavior.StylesDiffMap;

/** Sets a group element's properties by name; the stand-in renderer has none to set. */
public class UIGroup$$PropsSetter {
    public void setProperty(LynxBaseUI ui, String name, StylesDiffMap props) {
    }
}
