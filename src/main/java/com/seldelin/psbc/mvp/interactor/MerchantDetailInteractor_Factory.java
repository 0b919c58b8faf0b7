package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantDetailInteractor_Factory implements Factory<MerchantDetailInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public MerchantDetailInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantDetailInteractor newInstance(ApiService apiService) {
    return new MerchantDetailInteractor(apiService);
  }
}
