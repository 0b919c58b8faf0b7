// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.behavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The package of the generated behaviour list an element class belongs to. */
@Retention(RetentionPolicy.CLASS)
public @interface LynxGeneratorName {
    String packageName();
}
