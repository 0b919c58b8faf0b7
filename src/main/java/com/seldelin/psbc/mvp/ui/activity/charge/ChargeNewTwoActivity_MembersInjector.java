/*
 * Sets ChargeNewTwoActivity's chargePresenter from a Provider. injectMembers asks the provider for
 * an instance on each call and passes it to the static injectChargePresenter, which writes the
 * package-private field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import com.seldelin.psbc.mvp.presenter.ChargePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChargeNewTwoActivity_MembersInjector
    implements MembersInjector<ChargeNewTwoActivity> {
  private final Provider<ChargePresenter> chargePresenterProvider;

  public ChargeNewTwoActivity_MembersInjector(Provider<ChargePresenter> chargePresenterProvider) {
    this.chargePresenterProvider = chargePresenterProvider;
  }

  @Override
  public void injectMembers(ChargeNewTwoActivity instance) {
    // Whether this gives a fresh or a shared presenter depends on the provider's scope.
    injectChargePresenter(instance, chargePresenterProvider.get());
  }

  @InjectedFieldSignature(
      "com.seldelin.psbc.mvp.ui.activity.charge.ChargeNewTwoActivity.chargePresenter")
  public static void injectChargePresenter(
      ChargeNewTwoActivity instance, ChargePresenter chargePresenter) {
    instance.chargePresenter = chargePresenter;
  }
}
