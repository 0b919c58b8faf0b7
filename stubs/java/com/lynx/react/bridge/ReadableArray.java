// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.react.bridge;

public interface ReadableArray {

    int size();

    String getString(int index);
}
