/*
 * Adds no properties of its own: setProperty hands the UI, property name and style diff map
 * unchanged to the LynxUIBlurView setter.
 */
package com.lynx.xelement

import com.lynx.tasm.behavior.StylesDiffMap
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.xelement.blur.`LynxUIBlurView$$PropsSetter`

open class `LynxUIBlurViewAutoRegistry$$PropsSetter` : `LynxUIBlurView$$PropsSetter`() {
    override fun setProperty(
        ui: LynxBaseUI?,
        name: String?,
        values: StylesDiffMap?
    ) {
        super.setProperty(ui, name, values)
    }
}
