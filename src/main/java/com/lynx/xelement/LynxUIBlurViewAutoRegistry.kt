package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.blur.BlurView
import com.lynx.xelement.blur.LynxUIBlurView

/**
 * An empty subclass of LynxUIBlurView, registered for the "blur-view" tag.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["blur-view"], isCreateAsync = false)
open class LynxUIBlurViewAutoRegistry(context: LynxContext) : LynxUIBlurView<BlurView>(context)
