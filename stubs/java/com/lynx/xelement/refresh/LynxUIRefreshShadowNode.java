// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.refresh;

import com.lynx.tasm.behavior.shadow.ShadowNode;

/** The layout node of the refresh element; the stand-in renderer lays out nothing. */
public class LynxUIRefreshShadowNode extends ShadowNode {
}
