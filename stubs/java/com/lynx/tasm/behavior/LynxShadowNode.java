// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a layout node class with the tag it is registered under. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface LynxShadowNode {
    String[] tagName();
}
