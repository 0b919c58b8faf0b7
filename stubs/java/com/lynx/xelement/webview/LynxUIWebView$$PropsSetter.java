// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.webview;

import com.lynx.tasm.behavior.StylesDiffMap;
import com.lynx.tasm.behavior.ui.LynxBaseUI;

/** Sets the webview element's properties by name; the stand-in renderer has none to set. */
public class LynxUIWebView$$PropsSetter {

    public void setProperty(LynxBaseUI ui, String name, StylesDiffMap props) {
    }
}
