/*
 * Dagger factory for LeaderLostPwdInteractor: create wraps an ApiService provider, and each get()
 * call takes an ApiService from that provider and hands it to newInstance, which calls the
 * injected constructor.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderLostPwdInteractor_Factory implements Factory<LeaderLostPwdInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public LeaderLostPwdInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static LeaderLostPwdInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new LeaderLostPwdInteractor_Factory(apiServiceProvider);
  }

  @Override
  public LeaderLostPwdInteractor get() {
    // A new interactor is built on every call; this factory keeps no instance of its own.
    return newInstance(apiServiceProvider.get());
  }

  public static LeaderLostPwdInteractor newInstance(ApiService apiService) {
    return new LeaderLostPwdInteractor(apiService);
  }
}
