// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior;

/** An element type (tag) that pages can use, and how it is made. */
public class Behavior {

    private final String name;

    public Behavior(String name) {
        this(name, false, false, false);
    }

    public Behavior(String name, boolean flatten, boolean createAsync, boolean supportNativeLayout) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
