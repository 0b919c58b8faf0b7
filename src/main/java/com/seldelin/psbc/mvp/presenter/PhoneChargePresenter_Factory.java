/*
 * Dagger factory for PhoneChargePresenter that takes a PaymentInteractor from its provider
 * whenever a presenter is requested.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.PaymentInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PhoneChargePresenter_Factory implements Factory<PhoneChargePresenter> {
  private final Provider<PaymentInteractor> interactorProvider;

  public PhoneChargePresenter_Factory(Provider<PaymentInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static PhoneChargePresenter_Factory create(
      Provider<PaymentInteractor> interactorProvider) {
    return new PhoneChargePresenter_Factory(interactorProvider);
  }

  @Override
  public PhoneChargePresenter get() {
    // Asks the provider on every call and returns a new presenter each time; interactor sharing
    // depends on the provider's binding.
    return newInstance(interactorProvider.get());
  }

  /**
   * Direct construction path for callers that already have an interactor.
   */
  public static PhoneChargePresenter newInstance(PaymentInteractor interactor) {
    return new PhoneChargePresenter(interactor);
  }
}
