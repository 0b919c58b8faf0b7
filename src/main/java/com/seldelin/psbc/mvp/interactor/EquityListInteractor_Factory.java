/*
 * Dagger factory for EquityApi that holds an ApiService provider and builds an EquityApi from it
 * on demand.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.EquityApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EquityListInteractor_Factory implements Factory<EquityApi> {
  private final Provider<ApiService> apiServiceProvider;

  public EquityListInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EquityApi get() {
    // Each call resolves the provider again and returns a distinct EquityApi, so any sharing of
    // instances does not come from this class.
    return newInstance(apiServiceProvider.get());
  }

  public static EquityListInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new EquityListInteractor_Factory(apiServiceProvider);
  }

  public static EquityApi newInstance(ApiService apiService) {
    return new EquityApi(apiService);
  }
}
