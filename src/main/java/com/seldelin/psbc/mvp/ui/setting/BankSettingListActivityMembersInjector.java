/*
 * Fills the bank sign presenter field of the bank setting list activity. The stored provider is
 * asked for a presenter inside injectMembers, and the result is written through the static
 * injectBankSignPresenter.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.BankSignPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BankSettingListActivityMembersInjector implements MembersInjector<BankSettingListActivity> {
  @Override
  public void injectMembers(BankSettingListActivity instance) {
    // The provider is not used until this point, so a null provider passed to the constructor only
    // shows up here, as a NullPointerException.
    injectBankSignPresenter(instance, bankSignPresenterProvider.get());
  }

  private final Provider<BankSignPresenter> bankSignPresenterProvider;

  public BankSettingListActivityMembersInjector(
      Provider<BankSignPresenter> bankSignPresenterProvider) {
    this.bankSignPresenterProvider = bankSignPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.BankSettingListActivity.bankSignPresenter")
  public static void injectBankSignPresenter(
      BankSettingListActivity instance, BankSignPresenter bankSignPresenter) {
    // The field is written directly, so it must be visible from this package; a null instance
    // throws here.
    instance.bankSignPresenter = bankSignPresenter;
  }
}
