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
  private Provider<ApiService> serviceProvider;

  @Override
  public OrderTypeInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static OrderTypeInteractor newInstance(ApiService service) {
    return new OrderTypeInteractor(service);
  }
}
