/*
 * Lets Dagger build PaymentPresenter objects. create wraps a provider of PaymentInteractor. Each
 * get() takes an interactor from it and calls the static newPaymentPresenter, which returns a new
 * presenter and can be used directly with an interactor in hand.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.PaymentInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  /**
   * The provider is stored so the interactor is only resolved inside get().
   */
  private final Provider<PaymentInteractor> interactorProvider;

  public PaymentPresenter_Factory(Provider<PaymentInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static PaymentPresenter_Factory create(Provider<PaymentInteractor> interactorProvider) {
    return new PaymentPresenter_Factory(interactorProvider);
  }

  public static PaymentPresenter newPaymentPresenter(PaymentInteractor interactor) {
    return new PaymentPresenter(interactor);
  }

  @Override
  public PaymentPresenter get() {
    return newPaymentPresenter(interactorProvider.get());
  }
}
