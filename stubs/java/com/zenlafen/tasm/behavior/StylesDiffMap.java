// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior;

/** The changed properties of an element; the stand-in renderer sends none. */
public class StylesDiffMap {
}
