/*
 * Supplies CaptureInteractor instances: create wraps a provider of ApiService, get pulls an
 * ApiService from it and builds an interactor, and newInstance builds one directly from an
 * ApiService that is passed in.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CaptureInteractor_Factory implements Factory<CaptureInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public CaptureInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CaptureInteractor get() {
    // A fresh interactor comes back on every call; any sharing of the ApiService depends on the
    // provider.
    return newInstance(apiServiceProvider.get());
  }

  public static CaptureInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CaptureInteractor_Factory(apiServiceProvider);
  }

  public static CaptureInteractor newInstance(ApiService apiService) {
    return new CaptureInteractor(apiService);
  }
}
