/*
 * Property setter for the webview registry class that adds no properties of its own, so every name
 * and diff map goes to the inherited LynxUIWebView setter.
 */
package com.lynx.xelement;

import com.lynx.tasm.behavior.StylesDiffMap;
import com.lynx.tasm.behavior.ui.LynxBaseUI;
import com.lynx.xelement.webview.LynxUIWebView$$PropsSetter;

public class LynxUIWebViewAutoRegistry$$PropsSetter extends LynxUIWebView$$PropsSetter {
  @Override
  public void setProperty(LynxBaseUI UI, String name, StylesDiffMap props) {
    super.setProperty(UI, name, props);
  }
}
