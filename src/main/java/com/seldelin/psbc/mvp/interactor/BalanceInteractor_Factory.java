/*
 * Builds BalanceInteractor for dependency injection. get() asks the provider for an ApiService and
 * constructs a new BalanceInteractor on each call. create and newInstance are static entry points
 * for the generated wiring.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BalanceInteractor_Factory implements Factory<BalanceInteractor> {
  private final Provider<ApiService> serviceProvider;

  public BalanceInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static BalanceInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new BalanceInteractor_Factory(serviceProvider);
  }

  @Override
  public BalanceInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static BalanceInteractor newInstance(ApiService service) {
    return new BalanceInteractor(service);
  }
}
