// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The package of the generated behaviour list an element class belongs to. */
@Retention(RetentionPolicy.CLASS)
public @interface LynxGeneratorName {
    String packageName();
}
