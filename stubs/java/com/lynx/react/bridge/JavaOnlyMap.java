// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.react.bridge;

import java.util.HashMap;

/** A map handed to the page. */
public class JavaOnlyMap extends HashMap<String, Object> implements ReadableMap {

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
