package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonInfoInteractor_Factory implements Factory<CommonInfoInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public CommonInfoInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CommonInfoInteractor newInstance(ApiService apiService) {
    return new CommonInfoInteractor(apiService);
  }
}
