package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantManagerInteractor_Factory implements Factory<MerchantManagerInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public MerchantManagerInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantManagerInteractor newInstance(ApiService apiService) {
    return new MerchantManagerInteractor(apiService);
  }
}
