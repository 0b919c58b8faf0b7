/*
 * Dagger-generated injector that fills AccountSettingPwdActivity.signPresenter from a Provider of
 * BankSignPresenter. The activity component calls injectMembers, which takes one instance from the
 * provider and writes it into the package-visible field through injectSignPresenter.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import com.seldelin.psbc.mvp.presenter.BankSignPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountSettingPwdActivity_MembersInjector implements MembersInjector<AccountSettingPwdActivity> {
  private final Provider<BankSignPresenter> signPresenterProvider;

  public AccountSettingPwdActivity_MembersInjector(
      Provider<BankSignPresenter> signPresenterProvider) {
    this.signPresenterProvider = signPresenterProvider;
  }

  public static MembersInjector<AccountSettingPwdActivity> create(
      Provider<BankSignPresenter> signPresenterProvider) {
    return new AccountSettingPwdActivity_MembersInjector(signPresenterProvider);
  }

  @Override
  public void injectMembers(AccountSettingPwdActivity instance) {
    // One get() per injection; whether that yields a new or a shared presenter depends on the
    // provider's scope.
    injectSignPresenter(instance, signPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.account.AccountSettingPwdActivity.signPresenter")
  public static void injectSignPresenter(AccountSettingPwdActivity instance,
      BankSignPresenter signPresenter) {
    // Direct field write, which needs signPresenter to stay non-private.
    instance.signPresenter = signPresenter;
  }
}
