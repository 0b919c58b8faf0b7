/*
 * Dagger factory for MerchantManagerInteractor: get() pulls an ApiService from the stored provider
 * and passes it to newInstance, which calls the injected constructor; create wraps the provider.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantManagerInteractor_Factory implements Factory<MerchantManagerInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public MerchantManagerInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MerchantManagerInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MerchantManagerInteractor_Factory(apiServiceProvider);
  }

  @Override
  public MerchantManagerInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantManagerInteractor newInstance(ApiService apiService) {
    return new MerchantManagerInteractor(apiService);
  }
}
