package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.scroll.coordinator.LynxUIScrollCoordinator

/**
 * An empty subclass of LynxUIScrollCoordinator, registered for the "scroll-coordinator" tag.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["scroll-coordinator"], isCreateAsync = true)
open class LynxUIScrollCoordinatorAutoRegistry(context: LynxContext) : LynxUIScrollCoordinator(context)
