// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior.utils;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.ui.LynxBaseUI;

/** Calls a method of an element by the name the page uses. */
public interface LynxUIMethodInvoker<T extends LynxBaseUI> {
    void invoke(T ui, String method, ReadableMap params, Callback callback);
}
