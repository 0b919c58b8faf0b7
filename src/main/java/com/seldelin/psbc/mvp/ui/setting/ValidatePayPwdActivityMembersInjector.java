/*
 * Gives the validate pay password activity a pay password presenter, taken from the stored
 * provider in injectMembers and written by the static injectPresenter.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ValidatePayPwdActivityMembersInjector implements MembersInjector<ValidatePayPwdActivity> {
  @Override
  public void injectMembers(ValidatePayPwdActivity instance) {
    // There is one get() per call, so calling injectMembers again replaces the field with the
    // provider's next result.
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<PayPasswordPresenter> presenterProvider;

  public ValidatePayPwdActivityMembersInjector(
      Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.ValidatePayPwdActivity.presenter")
  public static void injectPresenter(ValidatePayPwdActivity instance, PayPasswordPresenter presenter) {
    // A null instance throws a NullPointerException here, after the provider has already been
    // asked for a presenter.
    instance.presenter = presenter;
  }
}
