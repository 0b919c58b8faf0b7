// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior.shadow;

/** A node of the page's layout tree; the stand-in renderer lays out nothing. */
public class ShadowNode {
}
