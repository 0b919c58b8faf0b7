/*
 * Dagger-generated injector for WalletAcitivity. injectMembers takes a BalancePresenter from the
 * provider and passes it to the static injectUserInfoPresenter, which writes the package-visible
 * userInfoPresenter field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import com.seldelin.psbc.mvp.presenter.BalancePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WalletAcitivity_MembersInjector implements MembersInjector<WalletAcitivity> {
  private final Provider<BalancePresenter> userInfoPresenterProvider;

  public WalletAcitivity_MembersInjector(Provider<BalancePresenter> userInfoPresenterProvider) {
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  @Override
  public void injectMembers(WalletAcitivity instance) {
    // get() is called on every injection, so whether a presenter is reused depends on the
    // provider's binding scope.
    injectUserInfoPresenter(instance, userInfoPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.charge.WalletAcitivity.userInfoPresenter")
  public static void injectUserInfoPresenter(WalletAcitivity instance,
      BalancePresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
