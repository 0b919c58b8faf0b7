/*
 * Dagger factory for ValidatePayPwdPresenter. get() asks the provider for a PayPasswordApi and
 * passes it to newInstance, which calls the constructor, so each get() yields a new presenter.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.PayPasswordApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValidatePayPwdPresenter_Factory implements Factory<ValidatePayPwdPresenter> {
  private final Provider<PayPasswordApi> interactorProvider;

  public ValidatePayPwdPresenter_Factory(Provider<PayPasswordApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ValidatePayPwdPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * create wraps a provider in a factory for the graph; newInstance builds a presenter directly
   * from a given api when no provider is involved.
   */
  public static ValidatePayPwdPresenter_Factory create(Provider<PayPasswordApi> interactorProvider) {
    return new ValidatePayPwdPresenter_Factory(interactorProvider);
  }

  public static ValidatePayPwdPresenter newInstance(PayPasswordApi interactor) {
    return new ValidatePayPwdPresenter(interactor);
  }
}
