// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior.utils;

import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;
import com.zenlafen.tasm.behavior.ui.LynxBaseUI;

/** Calls a method of an element by the name the page uses. */
public interface LynxUIMethodInvoker<T extends LynxBaseUI> {
    void invoke(T ui, String method, ReadableMap params, Callback callback);
}
