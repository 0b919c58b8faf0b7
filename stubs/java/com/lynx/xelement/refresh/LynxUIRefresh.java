// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.refresh;

import android.widget.FrameLayout;

import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.UIGroup;

/** The LynxUIRefresh element of the element library; the stand-in renderer draws none. */
public class LynxUIRefresh extends UIGroup<FrameLayout> {
    public LynxUIRefresh(LynxContext context) {
        super(context);
    }

    public void autoStartRefresh(ReadableMap params) {
    }

    public void finishRefresh(ReadableMap params) {
    }
}
