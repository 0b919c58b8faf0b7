/*
 * Supplies IntegralInteractor instances: create wraps a provider of ApiService, get pulls an
 * ApiService from it and builds an interactor, and newInstance builds one directly from an
 * ApiService given to it.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IntegralInteractor_Factory implements Factory<IntegralInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public IntegralInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static IntegralInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new IntegralInteractor_Factory(apiServiceProvider);
  }

  @Override
  public IntegralInteractor get() {
    // Each call constructs a new interactor and does not reuse an earlier one.
    return newInstance(apiServiceProvider.get());
  }

  public static IntegralInteractor newInstance(ApiService apiService) {
    return new IntegralInteractor(apiService);
  }
}
