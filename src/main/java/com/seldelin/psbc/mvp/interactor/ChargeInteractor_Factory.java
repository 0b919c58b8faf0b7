/*
 * Supplies ChargeInteractor instances: create wraps a provider of ApiService, get pulls an
 * ApiService from it and builds an interactor, and newInstance builds one from an ApiService given
 * directly.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChargeInteractor_Factory implements Factory<ChargeInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public ChargeInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ChargeInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ChargeInteractor_Factory(apiServiceProvider);
  }

  @Override
  public ChargeInteractor get() {
    // A new interactor is made on every call, and the provider is queried each time.
    return newInstance(apiServiceProvider.get());
  }

  public static ChargeInteractor newInstance(ApiService apiService) {
    return new ChargeInteractor(apiService);
  }
}
