// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.blur;

import android.view.View;

import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

/** The LynxUIBlurView element of the element library; the stand-in renderer draws none. */
public class LynxUIBlurView<T extends View> extends LynxUI<T> {
    public LynxUIBlurView(LynxContext context) {
        super(context);
    }

    public void enableAutoBlur(ReadableMap params) {
    }
}
