/*
 * Dagger factory for BankUrlApi: create() wraps a Provider of ApiService, and get() turns the
 * provider's current ApiService into a fresh BankUrlApi.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.BankUrlApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BankSignInterator_Factory implements Factory<BankUrlApi> {
  /**
   * Stored rather than resolved in the constructor, so the ApiService is fetched only when get()
   * runs.
   */
  private final Provider<ApiService> apiServiceProvider;

  public BankSignInterator_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BankUrlApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static BankSignInterator_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BankSignInterator_Factory(apiServiceProvider);
  }

  public static BankUrlApi newInstance(ApiService apiService) {
    return new BankUrlApi(apiService);
  }
}
