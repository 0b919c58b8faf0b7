package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BindCardInteractor_Factory implements Factory<BindCardInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public BindCardInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static BindCardInteractor newInstance(ApiService apiService) {
    return new BindCardInteractor(apiService);
  }
}
