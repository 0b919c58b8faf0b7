/*
 * Sets PayMobileActivity's two @Inject presenter fields. injectMembers takes one instance from
 * each Provider, phone-charge presenter first, and assigns it directly to the field. That direct
 * assignment from this class requires those fields to be non-private.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import com.seldelin.psbc.mvp.presenter.PaymentPresenter;
import com.seldelin.psbc.mvp.presenter.PhoneChargePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PayMobileActivity_MembersInjector implements MembersInjector<PayMobileActivity> {
  private final Provider<PhoneChargePresenter> phoneChargePresenterProvider;
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  public PayMobileActivity_MembersInjector(Provider<PhoneChargePresenter> phoneChargePresenterProvider,
      Provider<PaymentPresenter> paymentPresenterProvider) {
    this.phoneChargePresenterProvider = phoneChargePresenterProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  @Override
  public void injectMembers(PayMobileActivity instance) {
    // get() runs on every injectMembers call, so each injection receives whatever instance the
    // provider returns at that moment.
    injectPhoneChargePresenter(instance, phoneChargePresenterProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
  }

  /**
   * Each static setter assigns one field and can be called on its own; the annotation names the
   * field it writes.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.PayMobileActivity.phoneChargePresenter")
  public static void injectPhoneChargePresenter(PayMobileActivity instance, PhoneChargePresenter phoneChargePresenter) {
    instance.phoneChargePresenter = phoneChargePresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.PayMobileActivity.paymentPresenter")
  public static void injectPaymentPresenter(PayMobileActivity instance, PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }
}
