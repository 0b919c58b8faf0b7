/*
 * Dagger factory supplying BankListApi instances, each built around an ApiService taken from the
 * injected provider.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.BankListApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BankListInteractor_Factory implements Factory<BankListApi> {
  private final Provider<ApiService> apiServiceProvider;

  public BankListInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BankListApi get() {
    // Resolves the ApiService on every call and hands it to newInstance, so two calls yield two
    // separate BankListApi objects.
    return newInstance(apiServiceProvider.get());
  }

  public static BankListInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BankListInteractor_Factory(apiServiceProvider);
  }

  /**
   * Static, so the component can build a BankListApi without a factory object.
   */
  public static BankListApi newInstance(ApiService apiService) {
    return new BankListApi(apiService);
  }
}
