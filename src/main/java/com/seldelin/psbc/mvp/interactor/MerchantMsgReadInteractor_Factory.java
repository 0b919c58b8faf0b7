/*
 * Dagger factory for MerchantMsgReadInteractor. It keeps a Provider of ApiService and makes a new
 * interactor through newInstance each time get() is called.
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
public final class MerchantMsgReadInteractor_Factory implements Factory<MerchantMsgReadInteractor> {
  // Asked for a service on every get() call, so whether ApiService is shared depends on this
  // provider.
  private final Provider<ApiService> serviceProvider;

  public MerchantMsgReadInteractor_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MerchantMsgReadInteractor_Factory create(Provider<ApiService> serviceProvider) {
    return new MerchantMsgReadInteractor_Factory(serviceProvider);
  }

  @Override
  public MerchantMsgReadInteractor get() {
    return newInstance(serviceProvider.get());
  }

  // Constructs an interactor straight from an ApiService, for callers that already hold one.
  public static MerchantMsgReadInteractor newInstance(ApiService service) {
    return new MerchantMsgReadInteractor(service);
  }
}
