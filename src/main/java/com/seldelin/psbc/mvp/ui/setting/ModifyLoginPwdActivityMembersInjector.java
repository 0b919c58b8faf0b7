/*
 * Injects a login presenter into the modify login password activity. injectMembers reads the
 * m-prefixed provider field and passes its result to the static setter.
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
public final class ModifyLoginPwdActivityMembersInjector implements MembersInjector<ModifyLoginPwdActivity> {
  @Override
  public void injectMembers(ModifyLoginPwdActivity instance) {
    injectLoginPresenter(instance, mLoginPresenterProvider.get());
  }

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public ModifyLoginPwdActivityMembersInjector(Provider<LoginPresenter> mLoginPresenterProvider) {
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  /**
   * Although the method is called injectLoginPresenter, it writes the activity's field mPresenter,
   * as the signature string records. A rename of that field must update both this string and the
   * assignment.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.ModifyLoginPwdActivity.mPresenter")
  public static void injectLoginPresenter(
      ModifyLoginPwdActivity instance, LoginPresenter loginPresenter) {
    instance.mPresenter = loginPresenter;
  }
}
