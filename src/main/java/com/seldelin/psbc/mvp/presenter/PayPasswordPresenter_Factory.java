/*
 * Builds PayPasswordPresenter instances for Dagger through the constructor that takes AccountApi.
 * get asks the stored provider for an AccountApi on every call and passes it to newInstance.
 * create wraps the provider in a new factory each time, and the PayPasswordInteractor constructor
 * is never used here.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.AccountApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PayPasswordPresenter_Factory implements Factory<PayPasswordPresenter> {
  private final Provider<AccountApi> interactorProvider;

  public PayPasswordPresenter_Factory(Provider<AccountApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PayPasswordPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static PayPasswordPresenter_Factory create(Provider<AccountApi> interactorProvider) {
    return new PayPasswordPresenter_Factory(interactorProvider);
  }

  public static PayPasswordPresenter newInstance(AccountApi interactor) {
    return new PayPasswordPresenter(interactor);
  }
}
