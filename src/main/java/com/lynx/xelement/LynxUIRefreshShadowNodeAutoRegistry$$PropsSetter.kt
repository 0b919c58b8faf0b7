/*
 * Adds no properties of its own: setProperty hands the shadow node, property name and style diff
 * map unchanged to the LynxUIRefreshShadowNode setter.
 */
package com.lynx.xelement

import com.lynx.tasm.behavior.StylesDiffMap
import com.lynx.tasm.behavior.shadow.ShadowNode
import com.lynx.xelement.refresh.`LynxUIRefreshShadowNode$$PropsSetter`

open class `LynxUIRefreshShadowNodeAutoRegistry$$PropsSetter` : `LynxUIRefreshShadowNode$$PropsSetter`() {
    override fun setProperty(
        node: ShadowNode?,
        name: String?,
        values: StylesDiffMap?
    ) {
        super.setProperty(node, name, values)
    }
}
