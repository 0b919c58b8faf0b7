/*
 * Fills ModifyPayPwdActivity's presenter field. injectMembers takes a PayPasswordPresenter from
 * the stored Provider and passes it to the static injectPresenter, which assigns the field.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ModifyPayPwdActivity_MembersInjector
    implements MembersInjector<ModifyPayPwdActivity> {
  /**
   * Queried once on every injectMembers call.
   */
  private final Provider<PayPasswordPresenter> presenterProvider;

  public ModifyPayPwdActivity_MembersInjector(
      Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.ModifyPayPwdActivity.presenter")
  public static void injectPresenter(
      ModifyPayPwdActivity instance, PayPasswordPresenter presenter) {
    // Overwrites any presenter already set; a null argument is stored as it is.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ModifyPayPwdActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
