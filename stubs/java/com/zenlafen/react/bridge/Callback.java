// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.react.bridge;

/** A reply to the page: the page's function receives the arguments. */
public interface Callback {

    void invoke(Object... args);
}
