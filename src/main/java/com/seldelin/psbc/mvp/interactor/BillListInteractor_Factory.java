/*
 * Builds BillListInteractor for dependency injection. get() fetches an ApiService from the
 * provider and constructs a fresh BillListInteractor on every call. The static create and
 * newInstance methods are what the generated wiring calls.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BillListInteractor_Factory implements Factory<BillListInteractor> {
  private final Provider<ApiService> serviceProvider;

  public BillListInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static BillListInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new BillListInteractor_Factory(serviceProvider);
  }

  @Override
  public BillListInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static BillListInteractor newInstance(ApiService service) {
    return new BillListInteractor(service);
  }
}
