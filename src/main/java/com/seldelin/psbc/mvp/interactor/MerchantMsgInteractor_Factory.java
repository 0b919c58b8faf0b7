/*
 * Dagger factory for MerchantMsgInteractor that holds a Provider of ApiService and builds a new
 * interactor on each get() call, without caching one.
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
public final class MerchantMsgInteractor_Factory implements Factory<MerchantMsgInteractor> {
  // Queried on every get() call, so how ApiService instances are shared is up to this provider.
  private final Provider<ApiService> serviceProvider;

  public MerchantMsgInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MerchantMsgInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static MerchantMsgInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new MerchantMsgInteractor_Factory(serviceProvider);
  }

  // Builds an interactor directly from a ready ApiService, skipping the provider.
  public static MerchantMsgInteractor newInstance(ApiService service) {
    return new MerchantMsgInteractor(service);
  }
}
