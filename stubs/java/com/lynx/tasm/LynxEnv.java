// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm;

import com.lynx.jsbridge.LynxModule;

import java.util.LinkedHashMap;
import java.util.Map;

/** Process-wide settings: the native modules every LynxView offers to its pages. */
public class LynxEnv {

    private static final LynxEnv INSTANCE = new LynxEnv();

    private final Map<String, Class<? extends LynxModule>> modules = new LinkedHashMap<>();

    public static LynxEnv inst() {
        return INSTANCE;
    }

    public synchronized void registerModule(String name, Class<? extends LynxModule> module) {
        modules.put(name, module);
    }

    synchronized Map<String, Class<? extends LynxModule>> getModules() {
        return new LinkedHashMap<>(modules);
    }
}
