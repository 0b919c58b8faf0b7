package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ManagerAddInteractor_Factory
  implements Factory<ManagerAddInteractor> {
  private Provider<ApiService> serviceProvider;

  @Override public ManagerAddInteractor get() {
    return newInstance(serviceProvider.get());
  }

  public static ManagerAddInteractor newInstance(ApiService service) {
    return new ManagerAddInteractor(service);
  }
}
