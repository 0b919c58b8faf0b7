/*
 * Injects a BankSignPresenter into AccountInfoActivity's package-private bankSignPresenter field.
 * create wraps a Provider, and each injectMembers call takes one instance from it and assigns it
 * through the static helper. Whether that instance is shared or new depends on the Provider's
 * binding.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import com.seldelin.psbc.mvp.presenter.BankSignPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountInfoActivity_MembersInjector implements MembersInjector<AccountInfoActivity> {
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static MembersInjector<AccountInfoActivity> create(
      Provider<BankSignPresenter> bankSignPresenterProvider) {
    return new AccountInfoActivity_MembersInjector(bankSignPresenterProvider);
  }

  @Override
  public void injectMembers(AccountInfoActivity instance) {
    // Calls get on every injection, so the field receives whatever the binding supplies at that
    // moment.
    injectBankSignPresenter(instance, bankSignPresenterProvider.get());
  }

  /**
   * Writes the field directly, which is why the activity keeps it non-private.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.account.AccountInfoActivity.bankSignPresenter")
  public static void injectBankSignPresenter(AccountInfoActivity instance,
      BankSignPresenter bankSignPresenter) {
    instance.bankSignPresenter = bankSignPresenter;
  }

  private final Provider<BankSignPresenter> bankSignPresenterProvider;

  private AccountInfoActivity_MembersInjector(
      Provider<BankSignPresenter> bankSignPresenterProvider) {
    this.bankSignPresenterProvider = bankSignPresenterProvider;
  }
}
