package com.lynx.xelement

import com.lynx.tasm.behavior.LynxBehavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxGeneratorName
import com.lynx.xelement.markdown.LynxUIMarkdown

/**
 * An empty subclass of LynxUIMarkdown, registered for the "markdown" tag.
 */
@LynxGeneratorName(packageName = "com.lynx.xelement")
@LynxBehavior(tagName = ["markdown"], isCreateAsync = true)
open class LynxUIMarkdownAutoRegistry(context: LynxContext) : LynxUIMarkdown(context)
