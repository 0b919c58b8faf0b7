package com.zenlafen.xelement;

import com.zenlafen.tasm.behavior.LynxBehavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.LynxGeneratorName;
import com.zenlafen.xelement.webview.LynxUIWebView;
import com.zenlafen.xelement.webview.LynxWebViewContainer;

/**
 * tagName matches the "webview" entry in BehaviorGenerator, which builds this class through the
 * two-argument constructor.
 */
@LynxBehavior(
    isCreateAsync = false,
    tagName = "webview")
@LynxGeneratorName(
    packageName = "com.zenlafen.xelement")
public class LynxUIWebViewAutoRegistry extends LynxUIWebView<LynxWebViewContainer> {
  public LynxUIWebViewAutoRegistry(LynxContext context) {
    super(context);
  }
  public LynxUIWebViewAutoRegistry(LynxContext context, Object param) {
    super(context, param);
  }
}
