/*
 * Produces HomePresenterV1 for Dagger from a provider of HomeApi. get() draws a HomeApi from the
 * provider on every call and builds a new presenter through newInstance. create() wraps a
 * provider, and newInstance constructs a presenter from a given HomeApi.
 */
package com.seldelin.psbc.mvp.presenter;

import api.HomeApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class HomePresenterV1_Factory implements Factory<HomePresenterV1> {
  private final Provider<HomeApi> interactorProvider;

  public HomePresenterV1_Factory(Provider<HomeApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomePresenterV1 get() {
    return newInstance(interactorProvider.get());
  }

  public static HomePresenterV1_Factory create(Provider<HomeApi> interactorProvider) {
    return new HomePresenterV1_Factory(interactorProvider);
  }

  public static HomePresenterV1 newInstance(HomeApi interactor) {
    return new HomePresenterV1(interactor);
  }
}
