/*
 * Dagger factory for ImitatePresenter, which has no dependencies. get() and newInstance() each
 * construct a new presenter, while create() always returns the one factory held in InstanceHolder.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ImitatePresenter_Factory implements Factory<ImitatePresenter> {
  @Override
  public ImitatePresenter get() {
    return newInstance();
  }

  public static ImitatePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImitatePresenter newInstance() {
    return new ImitatePresenter();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final ImitatePresenter_Factory INSTANCE = new ImitatePresenter_Factory();
  }
}
