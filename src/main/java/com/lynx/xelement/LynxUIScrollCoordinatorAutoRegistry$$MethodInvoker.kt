/*
 * Dispatches a method called by name on a scroll-coordinator element to the matching method of
 * LynxUIScrollCoordinatorAutoRegistry, forwarding the params map and callback; @Keep stops code
 * shrinking from removing the class.
 */
package com.lynx.xelement

import androidx.annotation.Keep
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker

@Keep
open class `LynxUIScrollCoordinatorAutoRegistry$$MethodInvoker` : LynxUIMethodInvoker<LynxUIScrollCoordinatorAutoRegistry> {
    override fun invoke(
        uiImpl: LynxUIScrollCoordinatorAutoRegistry,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        // getScrollInfo receives only the callback, while every other listed name passes params
        // and callback; an unlisted name invokes the callback with 3, so callback must be non-null
        // then.
        when (method) {
            "setFoldExpanded" -> uiImpl.setFoldExpanded(params, callback)
            "innerText" -> uiImpl.innerText(params, callback)
            "scrollBy" -> uiImpl.scrollBy(params, callback)
            "boundingClientRect" -> uiImpl.boundingClientRect(params, callback)
            "getScrollInfo" -> uiImpl.getScrollInfo(callback)
            "takeScreenshot" -> uiImpl.takeScreenshot(params, callback)
            "fetchAccessibilityTargets" -> uiImpl.fetchAccessibilityTargets(params, callback)
            "requestUIInfo" -> uiImpl.requestUIInfo(params, callback)
            "requestAccessibilityFocus" -> uiImpl.requestAccessibilityFocus(params, callback)
            "scrollIntoView" -> uiImpl.scrollIntoView(params, callback)
            else -> callback!!.invoke(3)
        }
    }
}
