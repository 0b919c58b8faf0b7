/*
 * Dagger factory producing TransferApi instances. Each get() call asks the stored provider for an
 * ApiService and constructs a fresh TransferApi with it.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.TransferApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ElectricAmountInteractor_Factory implements Factory<TransferApi> {
  /**
   * The only state held. It is assigned once in the constructor and never replaced, so the factory
   * stays tied to one provider for its lifetime.
   */
  private final Provider<ApiService> apiServiceProvider;

  public ElectricAmountInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TransferApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ElectricAmountInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ElectricAmountInteractor_Factory(apiServiceProvider);
  }

  public static TransferApi newInstance(ApiService apiService) {
    return new TransferApi(apiService);
  }
}
