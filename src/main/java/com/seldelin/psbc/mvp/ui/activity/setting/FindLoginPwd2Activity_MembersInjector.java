/*
 * Sets the pwdPresenter field of a FindLoginPwd2Activity from a Provider. injectMembers fetches a
 * presenter through get() on each call and hands it to the static injectPresenter, which can also
 * be called directly to assign a given presenter.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import com.seldelin.psbc.mvp.presenter.UpdateLoginPwdPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FindLoginPwd2Activity_MembersInjector
    implements MembersInjector<FindLoginPwd2Activity> {
  /**
   * Queried on every injectMembers call; whether it yields a new or a shared presenter depends on
   * the provider passed in.
   */
  private final Provider<UpdateLoginPwdPresenter> pwdPresenterProvider;

  public FindLoginPwd2Activity_MembersInjector(
      Provider<UpdateLoginPwdPresenter> pwdPresenterProvider) {
    this.pwdPresenterProvider = pwdPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.FindLoginPwd2Activity.pwdPresenter")
  public static void injectPresenter(
      FindLoginPwd2Activity instance, UpdateLoginPwdPresenter presenter) {
    instance.pwdPresenter = presenter;
  }

  @Override
  public void injectMembers(FindLoginPwd2Activity instance) {
    injectPresenter(instance, pwdPresenterProvider.get());
  }
}
