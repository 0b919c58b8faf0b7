/*
 * Dagger factory for VersionPresenter. Each get() takes an AppVersionApi from the provider and
 * builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.AppVersionApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VersionPresenter_Factory implements Factory<VersionPresenter> {
  private final Provider<AppVersionApi> interactorProvider;

  public VersionPresenter_Factory(Provider<AppVersionApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VersionPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * create wraps the provider in a factory for the graph; newInstance calls the constructor
   * directly with a given api.
   */
  public static VersionPresenter_Factory create(Provider<AppVersionApi> interactorProvider) {
    return new VersionPresenter_Factory(interactorProvider);
  }

  public static VersionPresenter newInstance(AppVersionApi interactor) {
    return new VersionPresenter(interactor);
  }
}
