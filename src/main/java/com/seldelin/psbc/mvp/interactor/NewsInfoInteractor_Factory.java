/*
 * Dagger factory for NewsInfoInteractor. Each get() pulls an ApiService from the stored provider
 * and returns a newly built interactor.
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
public final class NewsInfoInteractor_Factory implements Factory<NewsInfoInteractor> {
  // Read on every get() call, so any sharing of ApiService instances is decided by this provider.
  private final Provider<ApiService> serviceProvider;

  public NewsInfoInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static NewsInfoInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new NewsInfoInteractor_Factory(serviceProvider);
  }

  @Override
  public NewsInfoInteractor get() {
    return newInstance(serviceProvider.get());
  }

  // Lets callers with an ApiService already in hand build the interactor without a provider.
  public static NewsInfoInteractor newInstance(ApiService service) {
    return new NewsInfoInteractor(service);
  }
}
