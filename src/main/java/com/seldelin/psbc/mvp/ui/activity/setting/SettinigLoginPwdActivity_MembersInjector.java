/*
 * Dagger members injector for SettinigLoginPwdActivity that fills both presenter fields.
 * injectMembers asks each provider once and passes the results to the two static setters. The
 * setters write straight into the package-visible fields and can also be called alone to set a
 * single field.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;
import com.seldelin.psbc.mvp.presenter.UpdateLoginPwdPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SettinigLoginPwdActivity_MembersInjector implements MembersInjector<SettinigLoginPwdActivity> {
  private final Provider<UpdateLoginPwdPresenter> pwdPresenterProvider;

  private final Provider<SendVerifyCodePresenter> sendVerifyCodePresenterProvider;

  /**
   * Holds the two providers from the component; nothing is requested from them until injectMembers
   * runs.
   */
  public SettinigLoginPwdActivity_MembersInjector(Provider<UpdateLoginPwdPresenter> pwdPresenterProvider,
      Provider<SendVerifyCodePresenter> sendVerifyCodePresenterProvider) {
    this.pwdPresenterProvider = pwdPresenterProvider;
    this.sendVerifyCodePresenterProvider = sendVerifyCodePresenterProvider;
  }

  @Override
  public void injectMembers(SettinigLoginPwdActivity instance) {
    // Sets the login-password presenter first, then the verification-code presenter; each
    // assignment touches only its own field.
    injectPwdPresenter(instance, pwdPresenterProvider.get());
    injectSendVerifyCodePresenter(instance, sendVerifyCodePresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.SettinigLoginPwdActivity.pwdPresenter")
  public static void injectPwdPresenter(SettinigLoginPwdActivity instance,
      UpdateLoginPwdPresenter pwdPresenter) {
    instance.pwdPresenter = pwdPresenter;
  }

  /**
   * The annotation records the exact field this setter fills.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.SettinigLoginPwdActivity.sendVerifyCodePresenter")
  public static void injectSendVerifyCodePresenter(SettinigLoginPwdActivity instance,
      SendVerifyCodePresenter sendVerifyCodePresenter) {
    instance.sendVerifyCodePresenter = sendVerifyCodePresenter;
  }
}
