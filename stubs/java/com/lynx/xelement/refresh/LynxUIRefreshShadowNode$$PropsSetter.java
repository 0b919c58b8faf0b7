// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.refresh;

import com.lynx.tasm.behavior.StylesDiffMap;
import com.lynx.tasm.behavior.shadow.ShadowNode;

/** Sets the element's properties by name; the stand-in renderer has none to set. */
public class LynxUIRefreshShadowNode$$PropsSetter {
    public void setProperty(ShadowNode node, String name, StylesDiffMap props) {
    }
}
