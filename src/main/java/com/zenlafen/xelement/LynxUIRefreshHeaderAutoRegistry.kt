package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.refresh.LynxUIRefreshHeader

/**
 * An empty subclass of LynxUIRefreshHeader, registered for the "refresh-header" tag.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["refresh-header"], isCreateAsync = false)
open class LynxUIRefreshHeaderAutoRegistry(context: LynxContext) : LynxUIRefreshHeader(context)
