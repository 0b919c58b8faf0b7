package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.input.LynxUIInput

/**
 * An empty subclass of LynxUIInput, registered for the "input" tag.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["input"], isCreateAsync = false)
open class LynxUIInputAutoRegistry(context: LynxContext) : LynxUIInput(context)
