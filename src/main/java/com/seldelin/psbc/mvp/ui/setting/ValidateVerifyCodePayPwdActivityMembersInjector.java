/*
 * Supplies the verify-code pay password validation activity with a send-verify-code presenter.
 * injectMembers asks the provider kept since construction for one presenter and passes it to the
 * static setter, which assigns sendVerifyCodePresenter.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ValidateVerifyCodePayPwdActivityMembersInjector implements MembersInjector<ValidateVerifyCodePayPwdActivity> {
  @Override
  public void injectMembers(ValidateVerifyCodePayPwdActivity instance) {
    // The provider is asked for a presenter on every call, and nothing here checks whether the
    // field is already set.
    injectSendVerifyCodePresenter(instance, sendVerifyCodePresenterProvider.get());
  }

  private final Provider<SendVerifyCodePresenter> sendVerifyCodePresenterProvider;

  public ValidateVerifyCodePayPwdActivityMembersInjector(
      Provider<SendVerifyCodePresenter> sendVerifyCodePresenterProvider) {
    this.sendVerifyCodePresenterProvider = sendVerifyCodePresenterProvider;
  }

  /**
   * The signature string records the fully qualified target field. It and the assignment below
   * must name the same field if either one changes.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity.sendVerifyCodePresenter")
  public static void injectSendVerifyCodePresenter(
      ValidateVerifyCodePayPwdActivity instance,
      SendVerifyCodePresenter sendVerifyCodePresenter) {
    instance.sendVerifyCodePresenter = sendVerifyCodePresenter;
  }
}
