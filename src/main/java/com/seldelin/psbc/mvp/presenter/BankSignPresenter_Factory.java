/*
 * Builds BankSignPresenter objects for dependency injection from a BankUrlApi that a Provider
 * supplies. get() fetches an API and passes it to newInstance, so each call returns a new
 * presenter whose older-stack interactor has not yet been created. create wraps a provider, and
 * newInstance builds from an API directly.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BankUrlApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BankSignPresenter_Factory implements Factory<BankSignPresenter> {
  private final Provider<BankUrlApi> interactorProvider;

  public BankSignPresenter_Factory(Provider<BankUrlApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BankSignPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static BankSignPresenter_Factory create(Provider<BankUrlApi> interactorProvider) {
    return new BankSignPresenter_Factory(interactorProvider);
  }

  public static BankSignPresenter newInstance(BankUrlApi interactor) {
    return new BankSignPresenter(interactor);
  }
}
