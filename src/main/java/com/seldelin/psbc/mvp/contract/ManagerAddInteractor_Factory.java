/*
 * Supplies ManagerAddInteractor instances to Dagger. get() asks the ApiService provider for a
 * service on every call and builds a new interactor each time, so this factory caches nothing.
 * create wraps a provider, and newInstance builds an interactor from a ready service.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ManagerAddInteractor_Factory
  implements Factory<ManagerAddInteractor> {
  private final Provider<ApiService> serviceProvider;

  public ManagerAddInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override public ManagerAddInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static ManagerAddInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new ManagerAddInteractor_Factory(serviceProvider);
  }

  public static ManagerAddInteractor newInstance(ApiService service) {
    return new ManagerAddInteractor(service);
  }
}
