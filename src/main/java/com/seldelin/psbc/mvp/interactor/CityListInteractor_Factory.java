/*
 * Dagger factory that wires CityApi to ApiService. It keeps only the ApiService provider and
 * builds a new CityApi each time get() is invoked.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.CityApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CityListInteractor_Factory implements Factory<CityApi> {
  private final Provider<ApiService> apiServiceProvider;

  public CityListInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CityApi get() {
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It does nothing beyond storing the
   * provider.
   */
  public static CityListInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CityListInteractor_Factory(apiServiceProvider);
  }

  public static CityApi newInstance(ApiService apiService) {
    return new CityApi(apiService);
  }
}
