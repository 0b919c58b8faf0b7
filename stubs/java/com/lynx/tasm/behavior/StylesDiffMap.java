// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior;

/** The changed properties of an element; the stand-in renderer sends none. */
public class StylesDiffMap {
}
