/*
 * Gives the bank sign activity a login presenter. The provider held since construction yields one
 * presenter per injectMembers call, and the static setter stores it on the activity.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BankSignActivityMembersInjector implements MembersInjector<BankSignActivity> {
  @Override
  public void injectMembers(BankSignActivity instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  private final Provider<LoginPresenter> loginPresenterProvider;

  public BankSignActivityMembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.BankSignActivity.loginPresenter")
  public static void injectLoginPresenter(BankSignActivity instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
