/*
 * Dagger factory for MerchantBillInteractor: create stores an ApiService provider, and get()
 * builds a new interactor from provider.get() through newInstance, which calls the injected
 * constructor.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantBillInteractor_Factory implements Factory<MerchantBillInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public MerchantBillInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MerchantBillInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantBillInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MerchantBillInteractor_Factory(apiServiceProvider);
  }

  public static MerchantBillInteractor newInstance(ApiService apiService) {
    return new MerchantBillInteractor(apiService);
  }
}
