/*
 * Supplies CommonInfoInteractor instances: create wraps a provider of ApiService, get pulls an
 * ApiService from that provider and builds an interactor, and newInstance builds one directly from
 * the ApiService passed in.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonInfoInteractor_Factory implements Factory<CommonInfoInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public CommonInfoInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static CommonInfoInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CommonInfoInteractor_Factory(apiServiceProvider);
  }

  @Override
  public CommonInfoInteractor get() {
    // Every call yields a new interactor; this class keeps no instance of its own.
    return newInstance(apiServiceProvider.get());
  }

  public static CommonInfoInteractor newInstance(ApiService apiService) {
    return new CommonInfoInteractor(apiService);
  }
}
