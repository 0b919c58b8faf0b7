package com.lynx.xelement

import com.lynx.tasm.behavior.LynxShadowNode
import com.lynx.xelement.markdown.LynxUIMarkdownShadowNode

/**
 * An empty subclass of LynxUIMarkdownShadowNode, registered for the "markdown" tag.
 */
@LynxShadowNode(tagName = ["markdown"])
open class LynxUIMarkdownShadowNodeAutoRegistry : LynxUIMarkdownShadowNode()
