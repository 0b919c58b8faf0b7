/*
 * Supplies BindCardInteractor instances: create wraps a provider of ApiService, get pulls an
 * ApiService from that provider and builds an interactor, and newInstance builds one straight from
 * an ApiService given to it.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BindCardInteractor_Factory implements Factory<BindCardInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public BindCardInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BindCardInteractor get() {
    // Each call builds a new interactor and asks the provider again; nothing is cached in this
    // class.
    return newInstance(apiServiceProvider.get());
  }

  public static BindCardInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BindCardInteractor_Factory(apiServiceProvider);
  }

  public static BindCardInteractor newInstance(ApiService apiService) {
    return new BindCardInteractor(apiService);
  }
}
