/*
 * Dagger factory that builds an AdApi from the ApiService its provider supplies. The provider is
 * asked for an ApiService on each get(), not at construction. Each get() returns a new AdApi,
 * since nothing here caches the result.
 */
package com.seldelin.psbc.mvp.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.AdApi;
import app.di.ApiService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdvInteractor_Factory implements Factory<AdApi> {
  private final Provider<ApiService> apiServiceProvider;

  public AdvInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AdApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AdvInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new AdvInteractor_Factory(apiServiceProvider);
  }

  public static AdApi newInstance(ApiService apiService) {
    return new AdApi(apiService);
  }
}
