package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.input.LynxUIInput

/**
 * An empty subclass of LynxUIInput, registered for the "input" tag.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["input"], isCreateAsync = false)
open class LynxUIInputAutoRegistry(context: LynxContext) : LynxUIInput(context)
