// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.react.bridge;

/** A reply to the page: the page's function receives the arguments. */
public interface Callback {

    void invoke(Object... args);
}
