/*
 * Dagger factory for BankCardApi: get() pulls an ApiService from the stored provider and passes it
 * to the static newInstance, which calls the BankCardApi constructor.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.BankCardApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CardInteractor_Factory implements Factory<BankCardApi> {
  /**
   * Final and set once. The factory has no other state, so a single factory can serve every
   * request for BankCardApi.
   */
  private final Provider<ApiService> apiServiceProvider;

  public CardInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BankCardApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CardInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CardInteractor_Factory(apiServiceProvider);
  }

  public static BankCardApi newInstance(ApiService apiService) {
    return new BankCardApi(apiService);
  }
}
