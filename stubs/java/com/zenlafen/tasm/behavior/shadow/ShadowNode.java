// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior.shadow;

/** A node of the page's layout tree; the stand-in renderer lays out nothing. */
public class ShadowNode {
}
