/*
 * Dagger-generated injector that fills CreditRecordActivity's phoneChargePresenter field with a
 * CreditCardPresenter. The factory stores a Provider, and each injectMembers call takes an
 * instance from it and assigns it through the static injectPresenter.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import com.seldelin.psbc.mvp.presenter.CreditCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreditRecordActivity_MembersInjector implements MembersInjector<CreditRecordActivity> {
  @Override
  public void injectMembers(CreditRecordActivity instance) {
    // The provider is queried on every injection rather than once at construction.
    injectPresenter(instance, phoneChargePresenterProvider.get());
  }

  public static MembersInjector<CreditRecordActivity> create(
      Provider<CreditCardPresenter> phoneChargePresenterProvider) {
    return new CreditRecordActivity_MembersInjector(phoneChargePresenterProvider);
  }

  // The setter is named injectPresenter, but the field it fills is phoneChargePresenter, as the
  // annotation records. The assignment needs that field to stay package-visible.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.credit.CreditRecordActivity.phoneChargePresenter")
  public static void injectPresenter(CreditRecordActivity instance,
      CreditCardPresenter presenter) {
    instance.phoneChargePresenter = presenter;
  }

  private final Provider<CreditCardPresenter> phoneChargePresenterProvider;

  private CreditRecordActivity_MembersInjector(
      Provider<CreditCardPresenter> phoneChargePresenterProvider) {
    this.phoneChargePresenterProvider = phoneChargePresenterProvider;
  }
}
