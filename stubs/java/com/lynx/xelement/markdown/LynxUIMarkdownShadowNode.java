// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.markdown;

import com.lynx.tasm.behavior.shadow.ShadowNode;

/** The layout node of the markdown element; the stand-in renderer lays out nothing. */
public class LynxUIMarkdownShadowNode extends ShadowNode {
}
