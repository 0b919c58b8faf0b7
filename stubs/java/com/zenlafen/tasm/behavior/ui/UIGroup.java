// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior.ui;

import android.view.ViewGroup;

import com.zenlafen.tasm.behavior.LynxContext;

/** An element that holds child elements in an Android view group. */
public class UIGroup<T extends ViewGroup> extends LynxUI<T> {
    public UIGroup(LynxContext context) {
        super(context);
    }

    public UIGroup(LynxContext context, Object param) {
        super(context, param);
    }
}
