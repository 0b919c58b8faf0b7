// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

import com.lynx.tasm.behavior.LynxContext;

/** An element drawn by an Android view. */
public class LynxUI<T extends View> extends LynxBaseUI {

    public LynxUI(LynxContext context) {
        super(context);
    }

    public LynxUI(LynxContext context, Object param) {
        super(context);
    }

    /** Makes the element's view; the stand-in renderer makes none. */
    protected T createView(Context context) {
        return null;
    }
}
