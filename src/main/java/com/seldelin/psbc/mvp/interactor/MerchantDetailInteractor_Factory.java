/*
 * Dagger factory for MerchantDetailInteractor: create wraps an ApiService provider, and each get()
 * builds a new interactor through newInstance using the ApiService the provider returns.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantDetailInteractor_Factory implements Factory<MerchantDetailInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public MerchantDetailInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MerchantDetailInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MerchantDetailInteractor_Factory(apiServiceProvider);
  }

  @Override
  public MerchantDetailInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantDetailInteractor newInstance(ApiService apiService) {
    return new MerchantDetailInteractor(apiService);
  }
}
