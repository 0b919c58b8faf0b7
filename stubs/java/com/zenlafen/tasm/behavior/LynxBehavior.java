// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an element class with the tag it is registered under. */
@Retention(RetentionPolicy.CLASS)
public @interface LynxBehavior {
    String[] tagName();

    boolean isCreateAsync() default false;
}
