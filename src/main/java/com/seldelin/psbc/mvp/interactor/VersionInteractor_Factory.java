/*
 * Produces AppVersionApi objects for dependency injection, building each from an ApiService
 * supplied by a Provider. get() takes a service from the provider and hands it to newInstance, so
 * every call yields a new AppVersionApi. create wraps a provider in this factory, and newInstance
 * constructs from a service directly.
 */
package com.seldelin.psbc.mvp.interactor;

import api.AppVersionApi;
import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VersionInteractor_Factory implements Factory<AppVersionApi> {
  /**
   * The factory reads this on every get() call and holds no built object between calls.
   */
  private final Provider<ApiService> apiServiceProvider;

  public VersionInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AppVersionApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static VersionInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new VersionInteractor_Factory(apiServiceProvider);
  }

  public static AppVersionApi newInstance(ApiService apiService) {
    return new AppVersionApi(apiService);
  }
}
