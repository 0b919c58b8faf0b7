// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior.ui;

import android.view.View;

import com.zenlafen.tasm.behavior.LynxContext;

/** An element drawn by an Android view. */
public class LynxUI<T extends View> extends LynxBaseUI {

    public LynxUI(LynxContext context) {
        super(context);
    }

    public LynxUI(LynxContext context, Object param) {
        super(context);
    }
}
