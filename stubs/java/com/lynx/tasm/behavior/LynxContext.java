// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

/** The context modules and elements of a LynxView get; getContext() is the one the view was built with. */
public class LynxContext extends ContextWrapper {

    public LynxContext(Context base) {
        super(base);
    }

    public Context getContext() {
        return getBaseContext();
    }
}
