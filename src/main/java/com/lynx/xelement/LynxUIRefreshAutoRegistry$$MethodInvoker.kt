/*
 * Routes a string-named call to the matching method on a LynxUIRefreshAutoRegistry, adding the
 * refresh controls autoStartRefresh and finishRefresh to the common element methods.
 */
package com.lynx.xelement

import androidx.annotation.Keep
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker

@Keep
open class `LynxUIRefreshAutoRegistry$$MethodInvoker` : LynxUIMethodInvoker<LynxUIRefreshAutoRegistry> {
    /**
     * Because the two refresh methods never see callback, a call such as finishRefresh with a null
     * callback does not throw here and gets no reply from this code.
     */
    override fun invoke(
        uiImpl: LynxUIRefreshAutoRegistry,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        // autoStartRefresh and finishRefresh receive only params, so callback is not passed to
        // them. Any unlisted name invokes callback with 3 and throws when callback is null.
        when (method) {
            "autoStartRefresh" -> uiImpl.autoStartRefresh(params)
            "finishRefresh" -> uiImpl.finishRefresh(params)
            "innerText" -> uiImpl.innerText(params, callback)
            "boundingClientRect" -> uiImpl.boundingClientRect(params, callback)
            "takeScreenshot" -> uiImpl.takeScreenshot(params, callback)
            "fetchAccessibilityTargets" -> uiImpl.fetchAccessibilityTargets(params, callback)
            "requestUIInfo" -> uiImpl.requestUIInfo(params, callback)
            "requestAccessibilityFocus" -> uiImpl.requestAccessibilityFocus(params, callback)
            "scrollIntoView" -> uiImpl.scrollIntoView(params, callback)
            else -> callback!!.invoke(3)
        }
    }
}
