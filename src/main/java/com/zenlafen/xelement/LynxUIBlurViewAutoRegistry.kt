package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.blur.BlurView
import com.zenlafen.xelement.blur.LynxUIBlurView

/**
 * An empty subclass of LynxUIBlurView, registered for the "blur-view" tag.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["blur-view"], isCreateAsync = false)
open class LynxUIBlurViewAutoRegistry(context: LynxContext) : LynxUIBlurView<BlurView>(context)
