/*
 * Qualifier that marks a Context binding as the service one, kept at runtime.
 */
package com.seldelin.psbc.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ForService {
}
