package com.zenlafen.xelement

import com.zenlafen.tasm.behavior.StylesDiffMap
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.xelement.markdown.`LynxUIMarkdown$$PropsSetter`

open class `LynxUIMarkdownAutoRegistry$$PropsSetter` : `LynxUIMarkdown$$PropsSetter`() {
    override fun setProperty(
        ui: LynxBaseUI?,
        name: String?,
        values: StylesDiffMap?
    ) {
        // Handles no property itself; every name and value goes straight to the parent setter.
        super.setProperty(ui, name, values)
    }
}
