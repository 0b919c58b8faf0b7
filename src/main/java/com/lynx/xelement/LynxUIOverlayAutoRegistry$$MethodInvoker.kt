/*
 * Dispatches a method called by name on an overlay element to the matching method of
 * LynxUIOverlayAutoRegistry, forwarding the params map and callback; @Keep stops code shrinking
 * from removing the class.
 */
package com.lynx.xelement

import androidx.annotation.Keep
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker

@Keep
open class `LynxUIOverlayAutoRegistry$$MethodInvoker` : LynxUIMethodInvoker<LynxUIOverlayAutoRegistry> {
    override fun invoke(
        uiImpl: LynxUIOverlayAutoRegistry,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        // All seven listed names pass both params and callback; any other name invokes the
        // callback with 3, so callback must be non-null then.
        when (method) {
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
