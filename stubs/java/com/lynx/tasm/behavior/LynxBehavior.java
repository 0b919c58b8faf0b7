// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an element class with the tag it is registered under. */
@Retention(RetentionPolicy.CLASS)
public @interface LynxBehavior {
    String[] tagName();

    boolean isCreateAsync() default false;
}
