// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement;

import com.lynx.tasm.behavior.Behavior;

import java.util.ArrayList;
import java.util.List;

/** The extra elements (x-input, svg, ...) of the element library; the stand-in renderer draws none of them. */
public class XElementBehaviors {

    public List<Behavior> create() {
        return new ArrayList<>();
    }
}
