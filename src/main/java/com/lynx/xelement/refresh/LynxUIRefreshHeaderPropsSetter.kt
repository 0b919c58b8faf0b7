/*
 * Updates refresh header properties; with no cases of its own, every name, null included, goes to
 * the UIGroup setter.
 */
package com.lynx.xelement.refresh

import com.lynx.tasm.behavior.StylesDiffMap
import com.lynx.tasm.behavior.ui.LynxBaseUI
import com.lynx.tasm.behavior.ui.`UIGroup$$PropsSetter`

open class `LynxUIRefreshHeader$$PropsSetter` : `UIGroup$$PropsSetter`() {
  override fun setProperty(ui: LynxBaseUI?, name: String?, value: StylesDiffMap?) {
    when (name) {
      else -> super.setProperty(ui, name, value)
    }
  }
}
