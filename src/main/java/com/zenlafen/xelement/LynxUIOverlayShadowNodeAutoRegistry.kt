package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxShadowNode
import com.zenlafen.xelement.overlay.LynxUIOverlayShadowNode

/**
 * An empty subclass of LynxUIOverlayShadowNode, registered for the "overlay" tag.
 */
@LynxShadowNode(tagName = ["overlay"])
open class LynxUIOverlayShadowNodeAutoRegistry : LynxUIOverlayShadowNode()
