/*
 * Builds NonPayPwdLimitsPresenter instances for Dagger with no dependencies. create returns the
 * single shared factory held by InstanceHolder, which the JVM initialises on first use, while get
 * and newInstance build a new presenter on each call.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NonPayPwdLimitsPresenter_Factory implements Factory<NonPayPwdLimitsPresenter> {
  @Override
  public NonPayPwdLimitsPresenter get() {
    return newInstance();
  }

  public static NonPayPwdLimitsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NonPayPwdLimitsPresenter newInstance() {
    return new NonPayPwdLimitsPresenter();
  }

  private static final class InstanceHolder {
    private static final NonPayPwdLimitsPresenter_Factory INSTANCE = new NonPayPwdLimitsPresenter_Factory();
  }
}
