// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior.ui;

import android.view.ViewGroup;

import com.lynx.tasm.behavior.LynxContext;

/** An element that holds child elements in an Android view group. */
public class UIGroup<T extends ViewGroup> extends LynxUI<T> {
    public UIGroup(LynxContext context) {
        super(context);
    }

    public UIGroup(LynxContext context, Object param) {
        super(context, param);
    }
}
