/*
 * Dagger factory for OrderTypeInteractor. It stores a Provider of ApiService and creates a fresh
 * interactor on each get().
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderTypeInteractor_Factory implements Factory<OrderTypeInteractor> {
  // Consulted on every get() call, so whether ApiService is reused depends on this provider.
  private final Provider<ApiService> serviceProvider;

  public OrderTypeInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static OrderTypeInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new OrderTypeInteractor_Factory(serviceProvider);
  }

  @Override
  public OrderTypeInteractor get() {
    return newInstance(serviceProvider.get());
  }

  // Builds an interactor straight from a given ApiService.
  public static OrderTypeInteractor newInstance(ApiService service) {
    return new OrderTypeInteractor(service);
  }
}
