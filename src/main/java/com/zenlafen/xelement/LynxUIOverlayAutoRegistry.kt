package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.overlay.LynxUIOverlay

/**
 * An empty subclass of LynxUIOverlay, registered for the "overlay" tag.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["overlay"], isCreateAsync = false)
open class LynxUIOverlayAutoRegistry(context: LynxContext) : LynxUIOverlay(context)
