// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.react.bridge;

public interface ReadableMap {
}
