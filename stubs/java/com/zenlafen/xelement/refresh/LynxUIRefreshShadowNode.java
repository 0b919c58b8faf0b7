// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement.refresh;

import com.zenlafen.tasm.behavior.shadow.ShadowNode;

/** The layout node of the refresh element; the stand-in renderer lays out nothing. */
public class LynxUIRefreshShadowNode extends ShadowNode {
}
