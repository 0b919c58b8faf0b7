package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.refresh.LynxUIRefresh

/**
 * An empty subclass of LynxUIRefresh, registered for the "refresh" tag.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["refresh"], isCreateAsync = false)
open class LynxUIRefreshAutoRegistry(context: LynxContext) : LynxUIRefresh(context)
