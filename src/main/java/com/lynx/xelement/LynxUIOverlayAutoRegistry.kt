package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.overlay.LynxUIOverlay

/**
 * An empty subclass of LynxUIOverlay, registered for the "overlay" tag.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["overlay"], isCreateAsync = false)
open class LynxUIOverlayAutoRegistry(context: LynxContext) : LynxUIOverlay(context)
