/*
 * Routes a UI method call, given by name with a params map and a callback, to the same-named
 * method on a LynxUIWebViewAutoRegistry, passing params and callback through unchanged.
 */
package com.lynx.xelement;

import androidx.annotation.Keep;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker;

@Keep
public class LynxUIWebViewAutoRegistry$$MethodInvoker implements LynxUIMethodInvoker<LynxUIWebViewAutoRegistry> {
  @Override
  public void invoke(LynxUIWebViewAutoRegistry UI, String method, ReadableMap params,
                     Callback callback) {
    // Matching is exact and case-sensitive; a null method name would throw NullPointerException
    // from the string switch before any case runs.
    switch (method) {
      case "boundingClientRect": {
        UI.boundingClientRect(params, callback);
        break;
      }
      case "requestAccessibilityFocus": {
        UI.requestAccessibilityFocus(params, callback);
        break;
      }
      case "requestUIInfo": {
        UI.requestUIInfo(params, callback);
        break;
      }
      case "fetchAccessibilityTargets": {
        UI.fetchAccessibilityTargets(params, callback);
        break;
      }
      case "scrollIntoView": {
        UI.scrollIntoView(params, callback);
        break;
      }
      case "takeScreenshot": {
        UI.takeScreenshot(params, callback);
        break;
      }
      case "innerText": {
        UI.innerText(params, callback);
        break;
      }
      case "reload": {
        UI.reload(params, callback);
        break;
      }
      case "eval": {
        UI.eval(params, callback);
        break;
      }
      // Names not listed above never reach the UI object; the callback is answered here with the
      // integer 3 and no other data.
      default: {
        // unknown method name
        callback.invoke(3);
        break;
      }
    }
  }
}
