/*
 * Dagger factory that builds VipDecorateApi from an ApiService, following the same create, get and
 * newInstance chain as the other interactor factories in this package.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.VipDecorateApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DecorateVipInteractor_Factory implements Factory<VipDecorateApi> {
  private final Provider<ApiService> apiServiceProvider;

  public DecorateVipInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VipDecorateApi get() {
    // Returns a new VipDecorateApi each time; the factory keeps no reference to what it built.
    return newInstance(apiServiceProvider.get());
  }

  public static DecorateVipInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new DecorateVipInteractor_Factory(apiServiceProvider);
  }

  public static VipDecorateApi newInstance(ApiService apiService) {
    return new VipDecorateApi(apiService);
  }
}
