// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.scroll.coordinator;

import android.widget.FrameLayout;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.UIGroup;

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
