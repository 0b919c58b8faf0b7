/*
 * Supplies LeaderChangePwInteractor instances: create wraps a provider of ApiService, get pulls an
 * ApiService from it and builds an interactor, and newInstance builds one from an ApiService that
 * is passed in.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderChangePwInteractor_Factory implements Factory<LeaderChangePwInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public LeaderChangePwInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LeaderChangePwInteractor get() {
    // A new interactor is built on every call, and the provider is queried each time rather than
    // cached.
    return newInstance(apiServiceProvider.get());
  }

  public static LeaderChangePwInteractor_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new LeaderChangePwInteractor_Factory(apiServiceProvider);
  }

  public static LeaderChangePwInteractor newInstance(ApiService apiService) {
    return new LeaderChangePwInteractor(apiService);
  }
}
