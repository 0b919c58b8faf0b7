package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantBillInteractor_Factory implements Factory<MerchantBillInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public MerchantBillInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantBillInteractor newInstance(ApiService apiService) {
    return new MerchantBillInteractor(apiService);
  }
}
