/*
 * Assigns PaymentRecordActivity's phoneChargePresenter field. injectMembers takes one instance
 * from the Provider and writes it directly into the field, so that field must not be private.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import com.seldelin.psbc.mvp.presenter.PhoneChargePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentRecordActivity_MembersInjector implements MembersInjector<PaymentRecordActivity> {
  private final Provider<PhoneChargePresenter> phoneChargePresenterProvider;

  public PaymentRecordActivity_MembersInjector(Provider<PhoneChargePresenter> phoneChargePresenterProvider) {
    this.phoneChargePresenterProvider = phoneChargePresenterProvider;
  }

  @Override
  public void injectMembers(PaymentRecordActivity instance) {
    // The provider is asked on each injectMembers call, not when this injector is built.
    injectPhoneChargePresenter(instance, phoneChargePresenterProvider.get());
  }

  /**
   * Static so a single field can be set without going through injectMembers.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.PaymentRecordActivity.phoneChargePresenter")
  public static void injectPhoneChargePresenter(PaymentRecordActivity instance,
      PhoneChargePresenter phoneChargePresenter) {
    instance.phoneChargePresenter = phoneChargePresenter;
  }
}
