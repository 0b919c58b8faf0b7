/*
 * Gives the modify re-pay password activity a pay password presenter. The provider kept from
 * construction is asked once per injectMembers call, and the result goes to the static setter.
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
public final class ModifyRePayPwdActivityMembersInjector implements MembersInjector<ModifyRePayPwdActivity> {
  @Override
  public void injectMembers(ModifyRePayPwdActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<PayPasswordPresenter> presenterProvider;

  public ModifyRePayPwdActivityMembersInjector(
      Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.ModifyRePayPwdActivity.presenter")
  public static void injectPresenter(ModifyRePayPwdActivity instance, PayPasswordPresenter presenter) {
    // This is a direct field write, so the activity's presenter field must stay non-private and in
    // this package for this line to compile.
    instance.presenter = presenter;
  }
}
