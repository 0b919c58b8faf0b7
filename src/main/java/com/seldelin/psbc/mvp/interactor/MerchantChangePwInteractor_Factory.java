/*
 * Dagger factory for MerchantChangePwInteractor: get() takes an ApiService from the wrapped
 * provider and passes it to newInstance, which calls the constructor; create builds the factory
 * around that provider.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantChangePwInteractor_Factory implements Factory<MerchantChangePwInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public MerchantChangePwInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MerchantChangePwInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantChangePwInteractor_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new MerchantChangePwInteractor_Factory(apiServiceProvider);
  }

  public static MerchantChangePwInteractor newInstance(ApiService apiService) {
    return new MerchantChangePwInteractor(apiService);
  }
}
