package com.zenlafen.xelement;

import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.ui.LynxBaseUI;
import com.zenlafen.xelement.webview.LynxUIWebView$$PropsSetter;

/**
 * Adds no properties of its own. Every name goes unchanged to LynxUIWebView$$PropsSetter.
 */
public class LynxUIWebViewAutoRegistry$$PropsSetter extends LynxUIWebView$$PropsSetter {
  @Override
  public void setProperty(LynxBaseUI UI, String name, StylesDiffMap props) {
    super.setProperty(UI, name, props);
  }
}
