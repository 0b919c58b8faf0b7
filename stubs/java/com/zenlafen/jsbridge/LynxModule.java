// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.jsbridge;

import android.content.Context;

/** A native module: its @LynxMethod methods are what pages call by name. */
public abstract class LynxModule {

    protected Context mContext;

    public LynxModule(Context context) {
        mContext = context;
    }
}
