/*
 * Dagger factory that builds PaymentStatusPresenter instances, taking the PaymentInteractor from
 * the injected provider each time one is requested.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.PaymentInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentStatusPresenter_Factory implements Factory<PaymentStatusPresenter> {
  private final Provider<PaymentInteractor> interactorProvider;

  public PaymentStatusPresenter_Factory(Provider<PaymentInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static PaymentStatusPresenter_Factory create(
      Provider<PaymentInteractor> interactorProvider) {
    return new PaymentStatusPresenter_Factory(interactorProvider);
  }

  @Override
  public PaymentStatusPresenter get() {
    // Each call asks the provider again and returns a new presenter; whether the interactor is
    // shared depends on how the provider is bound.
    return newInstance(interactorProvider.get());
  }

  /**
   * Builds the presenter from an interactor the caller already holds, without going through a
   * provider.
   */
  public static PaymentStatusPresenter newInstance(PaymentInteractor interactor) {
    return new PaymentStatusPresenter(interactor);
  }
}
