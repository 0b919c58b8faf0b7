// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.input;

import android.widget.EditText;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** The LynxUIInput element of the element library; the stand-in renderer draws none. */
public class LynxUIInput extends LynxUI<EditText> {
    public LynxUIInput(LynxContext context) {
        super(context);
    }
}
