/*
 * Maps the refresh-header tag to a UI group whose native view is a LynxRefreshHeaderView.
 */
package com.lynx.xelement.refresh

import android.content.Context

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.tasm.behavior.ui.UIGroup

@LynxBehavior(tagName = ["refresh-header"], isCreateAsync = false)
@LynxGeneratorName(packageName = "com.lynx.xelement.refresh")
open class LynxUIRefreshHeader : UIGroup<LynxRefreshHeaderView> {
    /**
     * Passes null params to the two-argument constructor.
     */
    constructor(context: LynxContext) : this(context, null)

    constructor(context: LynxContext?, params: Any?) : super(context, params)

    /**
     * Builds a new header view from the given Android context each time the view is created.
     */
    override fun createView(context: Context?): LynxRefreshHeaderView {
        return LynxRefreshHeaderView(context)
    }
}
