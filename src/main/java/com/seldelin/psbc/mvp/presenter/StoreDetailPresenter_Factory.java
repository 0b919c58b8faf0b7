/*
 * Builds StoreDetailPresenter for Dagger through the Factory interface. get() takes a StoreApi
 * from the provider each time and passes it to newInstance, which returns a new presenter on every
 * call.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.StoreApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreDetailPresenter_Factory implements Factory<StoreDetailPresenter> {
  private final Provider<StoreApi> interactorProvider;

  public StoreDetailPresenter_Factory(Provider<StoreApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StoreDetailPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static StoreDetailPresenter_Factory create(Provider<StoreApi> interactorProvider) {
    return new StoreDetailPresenter_Factory(interactorProvider);
  }

  /**
   * Calls the injected constructor, which only stores the StoreApi.
   */
  public static StoreDetailPresenter newInstance(StoreApi interactor) {
    return new StoreDetailPresenter(interactor);
  }
}
