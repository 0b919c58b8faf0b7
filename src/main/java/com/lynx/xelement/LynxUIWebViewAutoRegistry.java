/*
 * Registers the LynxUIWebView component, typed to LynxWebViewContainer, under the tag name
 * "webview" and created synchronously because isCreateAsync is false; both constructors only
 * forward the context and optional param to the parent.
 */
package com.lynx.xelement;

import com.lynx.tasm.behavior.LynxBehavior;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.LynxGeneratorName;
import com.lynx.xelement.webview.LynxUIWebView;
import com.lynx.xelement.webview.LynxWebViewContainer;

@LynxBehavior(
    isCreateAsync = false,
    tagName = "webview")
@LynxGeneratorName(
    packageName = "com.lynx.xelement")
public class LynxUIWebViewAutoRegistry extends LynxUIWebView<LynxWebViewContainer> {
  public LynxUIWebViewAutoRegistry(LynxContext context) {
    super(context);
  }
  public LynxUIWebViewAutoRegistry(LynxContext context, Object param) {
    super(context, param);
  }
}
