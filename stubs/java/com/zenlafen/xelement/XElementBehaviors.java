// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.xelement;

import com.zenlafen.tasm.behavior.Behavior;

import java.util.ArrayList;
import java.util.List;

/** The extra elements (x-input, svg, ...) of the element library; the stand-in renderer draws none of them. */
public class XElementBehaviors {

    public List<Behavior> create() {
        return new ArrayList<>();
    }
}
