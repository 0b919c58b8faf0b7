/*
 * Dagger-generated injector that writes a CreditCardPresenter into PayCreditCardAddActivity's
 * package-visible presenter field. create wraps a Provider, and injectMembers takes an instance
 * from it on each call and assigns it through the static injectPresenter.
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
public final class PayCreditCardAddActivity_MembersInjector implements MembersInjector<PayCreditCardAddActivity> {
  @Override
  public void injectMembers(PayCreditCardAddActivity instance) {
    // The provider is asked for an instance on every injection rather than once when the injector
    // is built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PayCreditCardAddActivity> create(
      Provider<CreditCardPresenter> presenterProvider) {
    return new PayCreditCardAddActivity_MembersInjector(presenterProvider);
  }

  // The annotation names the field this setter fills. The direct assignment needs the field to
  // stay package-private in this shared package.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardAddActivity.presenter")
  public static void injectPresenter(PayCreditCardAddActivity instance,
      CreditCardPresenter presenter) {
    instance.presenter = presenter;
  }

  private final Provider<CreditCardPresenter> presenterProvider;

  private PayCreditCardAddActivity_MembersInjector(
      Provider<CreditCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
