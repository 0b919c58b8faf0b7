/*
 * Builds RecordPresenter for Dagger through the Factory interface. get() takes a BillApi from the
 * provider each time and passes it to newInstance, which returns a new presenter on every call.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.BillApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private final Provider<BillApi> interactorProvider;

  public RecordPresenter_Factory(Provider<BillApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RecordPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static RecordPresenter_Factory create(Provider<BillApi> interactorProvider) {
    return new RecordPresenter_Factory(interactorProvider);
  }

  /**
   * Calls the injected constructor directly, which only stores the BillApi.
   */
  public static RecordPresenter newInstance(BillApi interactor) {
    return new RecordPresenter(interactor);
  }
}
