/*
 * Fills BankSignActivity.loginPresenter from a Provider. injectMembers takes one presenter from
 * the provider per call and writes it through the static injectLoginPresenter, which needs the
 * field to be non-private.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BankSignActivity_MembersInjector implements MembersInjector<BankSignActivity> {
  /**
   * Asked once for each injectMembers call; whether it returns a shared or a fresh instance
   * depends on how it is bound.
   */
  private final Provider<LoginPresenter> loginPresenterProvider;

  public BankSignActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(BankSignActivity instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity.loginPresenter")
  public static void injectLoginPresenter(BankSignActivity instance, LoginPresenter loginPresenter) {
    // Assigns the field directly, so any earlier value is overwritten.
    instance.loginPresenter = loginPresenter;
  }
}
