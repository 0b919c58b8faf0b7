package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderLostPwdInteractor_Factory implements Factory<LeaderLostPwdInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public LeaderLostPwdInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LeaderLostPwdInteractor newInstance(ApiService apiService) {
    return new LeaderLostPwdInteractor(apiService);
  }
}
