/*
 * Supplies PayPasswordApi objects for dependency injection from an ApiService given by a Provider.
 * Each get() asks the provider for a service and passes it to newInstance, which constructs a
 * fresh PayPasswordApi. create wraps a provider in this factory, and newInstance lets callers
 * build one straight from a service they already hold.
 */
package com.seldelin.psbc.mvp.interactor;

import api.PayPasswordApi;
import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ValidatePayPwdInteractor_Factory implements Factory<PayPasswordApi> {
  /**
   * The factory asks this provider afresh on each get() and never stores a service or a result.
   */
  private final Provider<ApiService> apiServiceProvider;

  public ValidatePayPwdInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PayPasswordApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ValidatePayPwdInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ValidatePayPwdInteractor_Factory(apiServiceProvider);
  }

  public static PayPasswordApi newInstance(ApiService apiService) {
    return new PayPasswordApi(apiService);
  }
}
