/*
 * Injects a BankSignPresenter into AccountSendCodeActivity's bankSignPresenter field. It takes one
 * instance from the wrapped Provider on each injectMembers call and assigns it through the static
 * helper.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import com.seldelin.psbc.mvp.presenter.BankSignPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountSendCodeActivity_MembersInjector implements MembersInjector<AccountSendCodeActivity> {
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static MembersInjector<AccountSendCodeActivity> create(
      Provider<BankSignPresenter> bankSignPresenterProvider) {
    return new AccountSendCodeActivity_MembersInjector(bankSignPresenterProvider);
  }

  @Override
  public void injectMembers(AccountSendCodeActivity instance) {
    // Calls get on every injection, so the field receives whatever the binding supplies at that
    // moment.
    injectBankSignPresenter(instance, bankSignPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.account.AccountSendCodeActivity.presenter")
  public static void injectBankSignPresenter(AccountSendCodeActivity instance,
      BankSignPresenter bankSignPresenter) {
    // A direct field write, so bankSignPresenter must stay non-private.
    instance.bankSignPresenter = bankSignPresenter;
  }

  private final Provider<BankSignPresenter> bankSignPresenterProvider;

  private AccountSendCodeActivity_MembersInjector(
      Provider<BankSignPresenter> bankSignPresenterProvider) {
    this.bankSignPresenterProvider = bankSignPresenterProvider;
  }
}
