// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior.ui;

import com.zenlafen.tasm.behavior.LynxContext;

/** An element of a page. */
public class LynxBaseUI {
    protected final LynxContext mContext;

    public LynxBaseUI(LynxContext context) {
        this.mContext = context;
    }

    public LynxContext getLynxContext() {
        return mContext;
    }
}
