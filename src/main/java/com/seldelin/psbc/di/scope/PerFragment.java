/*
 * Scope annotation applied to all three FragmentModule providers, retained at runtime.
 */
package com.seldelin.psbc.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PerFragment {
}
