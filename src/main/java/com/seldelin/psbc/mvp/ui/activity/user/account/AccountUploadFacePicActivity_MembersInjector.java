/*
 * Dagger-generated injector that fills AccountUploadFacePicActivity.bankSignPresenter from a
 * Provider of BankSignPresenter. The create factory wraps the provider, and injectMembers takes
 * one instance from it and writes it into the package-visible field through
 * injectBankSignPresenter. That field is what createPresenter later returns.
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
public final class AccountUploadFacePicActivity_MembersInjector implements MembersInjector<AccountUploadFacePicActivity> {
  private final Provider<BankSignPresenter> bankSignPresenterProvider;

  public AccountUploadFacePicActivity_MembersInjector(
      Provider<BankSignPresenter> bankSignPresenterProvider) {
    this.bankSignPresenterProvider = bankSignPresenterProvider;
  }

  public static MembersInjector<AccountUploadFacePicActivity> create(
      Provider<BankSignPresenter> bankSignPresenterProvider) {
    return new AccountUploadFacePicActivity_MembersInjector(bankSignPresenterProvider);
  }

  @Override
  public void injectMembers(AccountUploadFacePicActivity instance) {
    // One get() per injection; whether the presenter is new or shared depends on the provider's
    // scope.
    injectBankSignPresenter(instance, bankSignPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadFacePicActivity.bankSignPresenter")
  public static void injectBankSignPresenter(AccountUploadFacePicActivity instance,
      BankSignPresenter bankSignPresenter) {
    // Direct field write, so bankSignPresenter must not become private.
    instance.bankSignPresenter = bankSignPresenter;
  }
}
