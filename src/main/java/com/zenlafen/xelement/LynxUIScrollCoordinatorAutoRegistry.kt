package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.scroll.coordinator.LynxUIScrollCoordinator

/**
 * An empty subclass of LynxUIScrollCoordinator, registered for the "scroll-coordinator" tag.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["scroll-coordinator"], isCreateAsync = true)
open class LynxUIScrollCoordinatorAutoRegistry(context: LynxContext) : LynxUIScrollCoordinator(context)
