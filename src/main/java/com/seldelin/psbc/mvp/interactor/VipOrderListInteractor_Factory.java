/*
 * Creates VipOrderApi objects for dependency injection from an ApiService that a Provider
 * supplies. Each get() takes a service from the provider and passes it to newInstance, which
 * builds a new VipOrderApi. create wraps a provider in this factory, and newInstance lets a caller
 * build from a service it already has.
 */
package com.seldelin.psbc.mvp.interactor;

import api.VipOrderApi;
import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipOrderListInteractor_Factory implements Factory<VipOrderApi> {
  /**
   * The factory queries this on each get(); no instance is cached between calls.
   */
  private final Provider<ApiService> apiServiceProvider;

  public VipOrderListInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VipOrderApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static VipOrderListInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new VipOrderListInteractor_Factory(apiServiceProvider);
  }

  public static VipOrderApi newInstance(ApiService apiService) {
    return new VipOrderApi(apiService);
  }
}
