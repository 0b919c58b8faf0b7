/*
 * Builds BankSignInteractor for dependency injection. get() pulls an ApiService from the provider
 * and returns a new BankSignInteractor each time it is called. create and newInstance let
 * generated code build the factory or the interactor directly.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BankSignInteractor_Factory implements Factory<BankSignInteractor> {
  private final Provider<ApiService> serviceProvider;

  public BankSignInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BankSignInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static BankSignInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new BankSignInteractor_Factory(serviceProvider);
  }

  public static BankSignInteractor newInstance(ApiService service) {
    return new BankSignInteractor(service);
  }
}
