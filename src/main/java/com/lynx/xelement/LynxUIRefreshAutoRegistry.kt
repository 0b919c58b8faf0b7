package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.refresh.LynxUIRefresh

/**
 * An empty subclass of LynxUIRefresh, registered for the "refresh" tag.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["refresh"], isCreateAsync = false)
open class LynxUIRefreshAutoRegistry(context: LynxContext) : LynxUIRefresh(context)
