// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.markdown;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.shadow.ShadowNode;

/** Sets the element's properties by name; the stand-in renderer has none to set. */
public class LynxUIMarkdownShadowNode$$PropsSetter {
    public void setProperty(ShadowNode node, String name, StylesDiffMap props) {
    }
}
