package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChargeInteractor_Factory implements Factory<ChargeInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public ChargeInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ChargeInteractor newInstance(ApiService apiService) {
    return new ChargeInteractor(apiService);
  }
}
