package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.svg.LynxUISVG

/**
 * An empty subclass of LynxUISVG, registered for the "svg" and "x-svg" tags.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["svg", "x-svg"], isCreateAsync = false)
open class LynxUISVGAutoRegistry(context: LynxContext) : LynxUISVG(context)
