/*
 * Makes VipPayApi objects for dependency injection, each built from an ApiService that a Provider
 * hands out. get() pulls a service from the provider and passes it to newInstance, so each call
 * returns a new VipPayApi. create wraps a provider in this factory, and newInstance constructs
 * from a service directly.
 */
package com.seldelin.psbc.mvp.interactor;

import api.VipPayApi;
import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipSectionInteractor_Factory implements Factory<VipPayApi> {
  /**
   * The factory asks this provider on every get() and caches neither the service nor the result.
   */
  private final Provider<ApiService> apiServiceProvider;

  public VipSectionInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VipPayApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static VipSectionInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new VipSectionInteractor_Factory(apiServiceProvider);
  }

  public static VipPayApi newInstance(ApiService apiService) {
    return new VipPayApi(apiService);
  }
}
