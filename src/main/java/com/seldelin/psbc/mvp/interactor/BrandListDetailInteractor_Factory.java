/*
 * Dagger factory that yields a BrandApi built from an ApiService. create() and the constructor
 * both just store the provider, and get() does the building.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.BrandApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BrandListDetailInteractor_Factory implements Factory<BrandApi> {
  private final Provider<ApiService> apiServiceProvider;

  public BrandListDetailInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BrandApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static BrandListDetailInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BrandListDetailInteractor_Factory(apiServiceProvider);
  }

  /**
   * Calls the constructor directly with no null check, so a null ApiService reaches BrandApi
   * unchanged.
   */
  public static BrandApi newInstance(ApiService apiService) {
    return new BrandApi(apiService);
  }
}
