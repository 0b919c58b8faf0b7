/*
 * Dagger factory for MerchantManagerNoteInteractor: create stores an ApiService provider, and each
 * get() call builds a new interactor through newInstance using the ApiService that provider
 * returns.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantManagerNoteInteractor_Factory implements Factory<MerchantManagerNoteInteractor> {
  private final Provider<ApiService> apiServiceProvider;

  public MerchantManagerNoteInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MerchantManagerNoteInteractor_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new MerchantManagerNoteInteractor_Factory(apiServiceProvider);
  }

  @Override
  public MerchantManagerNoteInteractor get() {
    return newInstance(apiServiceProvider.get());
  }

  public static MerchantManagerNoteInteractor newInstance(ApiService apiService) {
    return new MerchantManagerNoteInteractor(apiService);
  }
}
