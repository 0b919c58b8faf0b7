package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderChangePwInteractor_Factory implements Factory<LeaderChangePwInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public LeaderChangePwInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LeaderChangePwInteractor newInstance(ApiService apiService) {
    return new LeaderChangePwInteractor(apiService);
  }
}
