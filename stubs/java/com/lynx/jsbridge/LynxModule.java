// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.jsbridge;

import android.content.Context;

/** A native module: its @LynxMethod methods are what pages call by name. */
public abstract class LynxModule {

    protected Context mContext;

    public LynxModule(Context context) {
        mContext = context;
    }
}
