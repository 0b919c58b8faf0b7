package com.zenlafen.xelement.refresh

import android.content.Context

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.tasm.behavior.ui.UIGroup

/**
 * Binds this UI to the "refresh-header" tag. isCreateAsync = false means it is not created
 * asynchronously.
 */
@LynxBehavior(tagName = ["refresh-header"], isCreateAsync = false)
@LynxGeneratorName(packageName = "com.zenlafen.xelement.refresh")
open class LynxUIRefreshHeader : UIGroup<LynxRefreshHeaderView> {
    /**
     * A caller without params passes null on to the base UI.
     */
    constructor(context: LynxContext) : this(context, null)

    constructor(context: LynxContext?, params: Any?) : super(context, params)

    override fun createView(context: Context?): LynxRefreshHeaderView {
        return LynxRefreshHeaderView(context)
    }
}
