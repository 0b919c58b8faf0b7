package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.refresh.LynxUIRefreshHeader

/**
 * An empty subclass of LynxUIRefreshHeader, registered for the "refresh-header" tag.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["refresh-header"], isCreateAsync = false)
open class LynxUIRefreshHeaderAutoRegistry(context: LynxContext) : LynxUIRefreshHeader(context)
