/*
 * Dagger factory for LeaderLostPwdNextInteractor: get() pulls an ApiService from the wrapped
 * provider and passes it to newInstance, which calls the constructor; create builds the factory
 * from that provider.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderLostPwdNextInteractor_Factory implements Factory<LeaderLostPwdNextInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public LeaderLostPwdNextInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LeaderLostPwdNextInteractor get() {
    // Each call asks the provider again, so instances are only shared if the provider shares them.
    return newInstance(apiServiceProvider.get());
  }

  public static LeaderLostPwdNextInteractor_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new LeaderLostPwdNextInteractor_Factory(apiServiceProvider);
  }

  public static LeaderLostPwdNextInteractor newInstance(ApiService apiService) {
    return new LeaderLostPwdNextInteractor(apiService);
  }
}
