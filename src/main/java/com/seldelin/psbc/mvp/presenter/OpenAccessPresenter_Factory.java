/*
 * Builds OpenAccessPresenter instances for Dagger with no dependencies. create always returns the
 * one factory held by the lazily initialised InstanceHolder, and get and newInstance build a new
 * presenter on each call.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenAccessPresenter_Factory implements Factory<OpenAccessPresenter> {
  @Override
  public OpenAccessPresenter get() {
    return newInstance();
  }

  public static OpenAccessPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OpenAccessPresenter newInstance() {
    return new OpenAccessPresenter();
  }

  private static final class InstanceHolder {
    private static final OpenAccessPresenter_Factory INSTANCE = new OpenAccessPresenter_Factory();
  }
}
