/*
 * Dagger factory supplying ClassifyApi. Each instance is built with the ApiService the injected
 * provider returns at the moment get() is called.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.ClassifyApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClassifyInteractor_Factory implements Factory<ClassifyApi> {
  private final Provider<ApiService> apiServiceProvider;

  public ClassifyInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ClassifyApi get() {
    // No caching: repeated calls build repeated ClassifyApi objects, even when the provider hands
    // back the same ApiService.
    return newInstance(apiServiceProvider.get());
  }

  public static ClassifyInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ClassifyInteractor_Factory(apiServiceProvider);
  }

  public static ClassifyApi newInstance(ApiService apiService) {
    return new ClassifyApi(apiService);
  }
}
