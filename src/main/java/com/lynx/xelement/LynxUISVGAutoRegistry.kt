package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.svg.LynxUISVG

/**
 * An empty subclass of LynxUISVG, registered for the "svg" and "x-svg" tags.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["svg", "x-svg"], isCreateAsync = false)
open class LynxUISVGAutoRegistry(context: LynxContext) : LynxUISVG(context)
