// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.input;

import android.widget.EditText;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/** The LynxUIInput element of the element library; the stand-in renderer draws none. */
public class LynxUIInput extends LynxUI<EditText> {
    public LynxUIInput(LynxContext context) {
        super(context);
    }
}
