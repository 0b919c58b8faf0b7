package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderLostPwdNextInteractor_Factory implements Factory<LeaderLostPwdNextInteractor> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public LeaderLostPwdNextInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LeaderLostPwdNextInteractor newInstance(ApiService apiService) {
    return new LeaderLostPwdNextInteractor(apiService);
  }
}
