package com.lynx.xelement

import com.lynx.tasm.behavior.LynxShadowNode
import com.lynx.xelement.refresh.LynxUIRefreshShadowNode

/**
 * An empty subclass of LynxUIRefreshShadowNode, registered for the "refresh" tag.
 */
@LynxShadowNode(tagName = ["refresh"])
class LynxUIRefreshShadowNodeAutoRegistry : LynxUIRefreshShadowNode()
