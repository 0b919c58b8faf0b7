/*
 * Dispatches method calls on a refresh header by name: invoke matches the method string and
 * forwards params and callback to the header's matching method, so every result reaches the caller
 * through the callback.
 */
package com.lynx.xelement.refresh

import androidx.annotation.Keep

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
open class `LynxUIRefreshHeader$$MethodInvoker` : LynxUIMethodInvoker<LynxUIRefreshHeader> {
  override fun invoke(refreshHeader: LynxUIRefreshHeader, method: String,
                      params: ReadableMap, callback: Callback) {
    // Matching is exact, so a name that differs in case or spelling goes to the else branch.
    when (method) {
      "innerText" -> refreshHeader.innerText(params, callback)
      "boundingClientRect" -> refreshHeader.boundingClientRect(params, callback)
      "takeScreenshot" -> refreshHeader.takeScreenshot(params, callback)
      "fetchAccessibilityTargets" -> refreshHeader.fetchAccessibilityTargets(params, callback)
      "requestUIInfo" -> refreshHeader.requestUIInfo(params, callback)
      "requestAccessibilityFocus" -> refreshHeader.requestAccessibilityFocus(params, callback)
      "scrollIntoView" -> refreshHeader.scrollIntoView(params, callback)
      // unknown method names are reported back through the callback
      else -> callback.invoke(3)
    }
  }
}
