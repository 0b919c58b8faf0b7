/*
 * Dispatches a method called by name on a blur-view element to the matching method of
 * LynxUIBlurViewAutoRegistry, forwarding the params map and callback; @Keep stops code shrinking
 * from removing the class.
 */
package com.lynx.xelement

import androidx.annotation.Keep
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker

@Keep
open class `LynxUIBlurViewAutoRegistry$$MethodInvoker` : LynxUIMethodInvoker<LynxUIBlurViewAutoRegistry> {
    override fun invoke(
        uiImpl: LynxUIBlurViewAutoRegistry,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        // Names must match exactly; enableAutoBlur gets params but no callback, and an unlisted
        // name invokes the callback with 3, so callback must be non-null then.
        when (method) {
            "innerText" -> uiImpl.innerText(params, callback)
            "boundingClientRect" -> uiImpl.boundingClientRect(params, callback)
            "takeScreenshot" -> uiImpl.takeScreenshot(params, callback)
            "fetchAccessibilityTargets" -> uiImpl.fetchAccessibilityTargets(params, callback)
            "requestUIInfo" -> uiImpl.requestUIInfo(params, callback)
            "enableAutoBlur" -> uiImpl.enableAutoBlur(params)
            "requestAccessibilityFocus" -> uiImpl.requestAccessibilityFocus(params, callback)
            "scrollIntoView" -> uiImpl.scrollIntoView(params, callback)
            else -> callback!!.invoke(3)
        }
    }
}
