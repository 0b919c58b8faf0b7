// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.scroll.coordinator;

import android.widget.FrameLayout;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.UIGroup;

/** The LynxUIScrollCoordinator element of the element library; the stand-in renderer draws none. */
public class LynxUIScrollCoordinator extends UIGroup<FrameLayout> {
    public LynxUIScrollCoordinator(LynxContext context) {
        super(context);
    }

    public void setFoldExpanded(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void scrollBy(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void getScrollInfo(Callback callback) {
        callback.invoke(UNSUPPORTED);
    }
}
