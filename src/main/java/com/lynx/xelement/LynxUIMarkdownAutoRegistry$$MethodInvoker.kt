/*
 * Routes a string-named method call, with an optional ReadableMap of params and an optional
 * Callback, to the matching method on a LynxUIMarkdownAutoRegistry instance. It adds
 * markdown-specific names such as getContent, getImages and the animation and text-selection calls
 * to the common element methods like innerText and scrollIntoView, and replies with 3 for any
 * other name.
 */
package com.lynx.xelement

import androidx.annotation.Keep
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker

@Keep
open class `LynxUIMarkdownAutoRegistry$$MethodInvoker` : LynxUIMethodInvoker<LynxUIMarkdownAutoRegistry> {
    /**
     * invoke itself returns nothing, so results travel only through callback; a listed name with a
     * null callback still reaches its method, for example getContent(params, null).
     */
    override fun invoke(
        uiImpl: LynxUIMarkdownAutoRegistry,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        // Dispatches on the exact, case-sensitive method name, and every listed method receives
        // both params and callback. A name not listed invokes callback with 3; when callback is
        // null, the !! throws NullPointerException.
        when (method) {
            "clearStatus" -> uiImpl.clearStatus(params, callback)
            "getParseResult" -> uiImpl.getParseResult(params, callback)
            "pauseAnimation" -> uiImpl.pauseAnimation(params, callback)
            "innerText" -> uiImpl.innerText(params, callback)
            "boundingClientRect" -> uiImpl.boundingClientRect(params, callback)
            "getSelectedText" -> uiImpl.getSelectedText(params, callback)
            "setTextSelection" -> uiImpl.setTextSelection(params, callback)
            "takeScreenshot" -> uiImpl.takeScreenshot(params, callback)
            "getImages" -> uiImpl.getImages(params, callback)
            "fetchAccessibilityTargets" -> uiImpl.fetchAccessibilityTargets(params, callback)
            "getTextBoundingRect" -> uiImpl.getTextBoundingRect(params, callback)
            "resumeAnimation" -> uiImpl.resumeAnimation(params, callback)
            "requestUIInfo" -> uiImpl.requestUIInfo(params, callback)
            "requestAccessibilityFocus" -> uiImpl.requestAccessibilityFocus(params, callback)
            "scrollIntoView" -> uiImpl.scrollIntoView(params, callback)
            "getContent" -> uiImpl.getContent(params, callback)
            else -> callback!!.invoke(3)
        }
    }
}
