package com.lynx.xelement

import com.lynx.tasm.behavior.LynxShadowNode
import com.lynx.xelement.overlay.LynxUIOverlayShadowNode

/**
 * An empty subclass of LynxUIOverlayShadowNode, registered for the "overlay" tag.
 */
@LynxShadowNode(tagName = ["overlay"])
open class LynxUIOverlayShadowNodeAutoRegistry : LynxUIOverlayShadowNode()
