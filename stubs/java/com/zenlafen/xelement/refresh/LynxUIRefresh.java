// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.refresh;

import android.widget.FrameLayout;

import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.UIGroup;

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
