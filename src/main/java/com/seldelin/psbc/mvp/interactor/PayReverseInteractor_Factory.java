/*
 * Dagger factory for PayReverseInteractor. Each get() pulls an ApiService from the stored provider
 * and returns a new interactor.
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
public final class PayReverseInteractor_Factory implements Factory<PayReverseInteractor> {
  // Queried on every get() call, so whether the ApiService is shared is up to this provider.
  private final Provider<ApiService> serviceProvider;

  public PayReverseInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static PayReverseInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new PayReverseInteractor_Factory(serviceProvider);
  }

  @Override
  public PayReverseInteractor get() {
    return newInstance(serviceProvider.get());
  }

  // Builds an interactor directly from a given ApiService, without a provider.
  public static PayReverseInteractor newInstance(ApiService service) {
    return new PayReverseInteractor(service);
  }
}
