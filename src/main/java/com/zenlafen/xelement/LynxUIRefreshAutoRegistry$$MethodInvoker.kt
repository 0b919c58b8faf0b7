package com.zenlafen.xelement

import androidx.annotation.Keep
import com.zenlafen.react.bridge.Callback
import com.zenlafen.react.bridge.ReadableMap
import com.zenlafen.tasm.behavior.utils.LynxUIMethodInvoker

@Keep
open class `LynxUIRefreshAutoRegistry$$MethodInvoker` : LynxUIMethodInvoker<LynxUIRefreshAutoRegistry> {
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
