/*
 * Produces BankListPresenter objects for dependency injection from a BankListApi given by a
 * Provider. get() takes an API from the provider and passes it to newInstance, which uses the
 * injected constructor, so the presenter it builds serves getBankList. create wraps a provider,
 * and newInstance builds from an API directly.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BankListApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BankListPresenter_Factory implements Factory<BankListPresenter> {
  private final Provider<BankListApi> interactorProvider;

  public BankListPresenter_Factory(Provider<BankListApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BankListPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static BankListPresenter_Factory create(Provider<BankListApi> interactorProvider) {
    return new BankListPresenter_Factory(interactorProvider);
  }

  public static BankListPresenter newInstance(BankListApi interactor) {
    return new BankListPresenter(interactor);
  }
}
