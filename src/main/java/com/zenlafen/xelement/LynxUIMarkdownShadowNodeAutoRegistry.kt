package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxShadowNode
import com.zenlafen.xelement.markdown.LynxUIMarkdownShadowNode

/**
 * An empty subclass of LynxUIMarkdownShadowNode, registered for the "markdown" tag.
 */
@LynxShadowNode(tagName = ["markdown"])
open class LynxUIMarkdownShadowNodeAutoRegistry : LynxUIMarkdownShadowNode()
