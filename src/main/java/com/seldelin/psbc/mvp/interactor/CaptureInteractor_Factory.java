package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CaptureInteractor_Factory implements Factory<CaptureInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public CaptureInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CaptureInteractor newInstance(ApiService apiService) {
    return new CaptureInteractor(apiService);
  }
}
