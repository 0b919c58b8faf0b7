/*
 * Supplies ResetPayPwdActivity's presenter field. injectMembers asks the stored Provider for a
 * PayPasswordPresenter and delegates to the static injectPresenter, which assigns it.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ResetPayPwdActivity_MembersInjector
    implements MembersInjector<ResetPayPwdActivity> {
  private final Provider<PayPasswordPresenter> presenterProvider;

  public ResetPayPwdActivity_MembersInjector(
      Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.ResetPayPwdActivity.presenter")
  public static void injectPresenter(
      ResetPayPwdActivity instance, PayPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ResetPayPwdActivity instance) {
    // Provider.get() runs on every call, so repeated injection fetches a presenter again and
    // overwrites the field.
    injectPresenter(instance, presenterProvider.get());
  }
}
