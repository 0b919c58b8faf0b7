/*
 * Dagger factory for DecorateApi. create() stores the provider; then get() fetches an ApiService
 * and passes it to newInstance for construction.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.DecorateApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DecorateInteractor_Factory implements Factory<DecorateApi> {
  private final Provider<ApiService> apiServiceProvider;

  public DecorateInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DecorateApi get() {
    // The provider is consulted here rather than in the constructor, so the ApiService is resolved
    // only when a DecorateApi is needed.
    return newInstance(apiServiceProvider.get());
  }

  public static DecorateInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DecorateInteractor_Factory(apiServiceProvider);
  }

  public static DecorateApi newInstance(ApiService apiService) {
    return new DecorateApi(apiService);
  }
}
