package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.PaymentInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter from the interactor its provider supplies.
 */
@DaggerGenerated
public final class PaymentStatusPresenter_Factory implements Factory<PaymentStatusPresenter> {
  private Provider<PaymentInteractor> interactorProvider;

  public PaymentStatusPresenter_Factory() {}

  @Override
  public PaymentStatusPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * Builds a presenter from an interactor already in hand, without going through the provider.
   */
  public static PaymentStatusPresenter newInstance(PaymentInteractor interactor) {
    return new PaymentStatusPresenter(interactor);
  }
}
