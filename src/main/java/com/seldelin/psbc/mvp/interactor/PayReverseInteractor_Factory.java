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
  private Provider<ApiService> serviceProvider;

  @Override
  public PayReverseInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static PayReverseInteractor newInstance(ApiService service) {
    return new PayReverseInteractor(service);
  }
}
