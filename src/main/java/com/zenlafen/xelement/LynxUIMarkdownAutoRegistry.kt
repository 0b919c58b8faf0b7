package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.LynxBehavior
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.LynxGeneratorName
import com.zenlafen.xelement.markdown.LynxUIMarkdown

/**
 * An empty subclass of LynxUIMarkdown, registered for the "markdown" tag.
 */
@LynxGeneratorName(packageName = "com.zenlafen.xelement")
@LynxBehavior(tagName = ["markdown"], isCreateAsync = true)
open class LynxUIMarkdownAutoRegistry(context: LynxContext) : LynxUIMarkdown(context)
