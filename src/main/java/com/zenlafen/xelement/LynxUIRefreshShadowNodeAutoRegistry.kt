package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxShadowNode
import com.zenlafen.xelement.refresh.LynxUIRefreshShadowNode

/**
 * An empty subclass of LynxUIRefreshShadowNode, registered for the "refresh" tag.
 */
@LynxShadowNode(tagName = ["refresh"])
class LynxUIRefreshShadowNodeAutoRegistry : LynxUIRefreshShadowNode()
