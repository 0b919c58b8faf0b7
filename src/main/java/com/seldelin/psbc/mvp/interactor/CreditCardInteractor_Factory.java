/*
 * Supplies CreditCardInteractor instances: create wraps a provider of ApiService, get pulls an
 * ApiService from it and builds an interactor, and newInstance builds one straight from a given
 * ApiService.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditCardInteractor_Factory implements Factory<CreditCardInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public CreditCardInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static CreditCardInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CreditCardInteractor_Factory(apiServiceProvider);
  }

  @Override
  public CreditCardInteractor get() {
    // The provider is asked again and a new interactor is returned on every call, with nothing
    // cached in this class.
    return newInstance(apiServiceProvider.get());
  }

  public static CreditCardInteractor newInstance(ApiService apiService) {
    return new CreditCardInteractor(apiService);
  }
}
