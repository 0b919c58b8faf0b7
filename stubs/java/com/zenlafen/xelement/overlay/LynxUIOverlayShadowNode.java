// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.overlay;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

/** The layout node of the overlay element; the stand-in renderer lays out nothing. */
public class LynxUIOverlayShadowNode extends ShadowNode {
}
