/*
 * Supplies ElectricAmountPresenter objects to Dagger from a provider of TransferApi. Each get()
 * call asks the provider for a TransferApi and passes it through newInstance to the presenter's
 * constructor, so every call yields a new presenter. create() wraps a provider in a factory, and
 * newInstance builds a presenter directly from an existing TransferApi.
 */
package com.seldelin.psbc.mvp.presenter;

import api.TransferApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ElectricAmountPresenter_Factory implements Factory<ElectricAmountPresenter> {
  private final Provider<TransferApi> interactorProvider;

  public ElectricAmountPresenter_Factory(Provider<TransferApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ElectricAmountPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static ElectricAmountPresenter_Factory create(Provider<TransferApi> interactorProvider) {
    return new ElectricAmountPresenter_Factory(interactorProvider);
  }

  public static ElectricAmountPresenter newInstance(TransferApi interactor) {
    return new ElectricAmountPresenter(interactor);
  }
}
