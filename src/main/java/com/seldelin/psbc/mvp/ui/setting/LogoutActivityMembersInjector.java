/*
 * Gives the logout activity its login presenter. injectMembers asks the provider passed to the
 * constructor for one and routes it through the static setter, which assigns the activity's
 * loginPresenter field.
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
public final class LogoutActivityMembersInjector implements MembersInjector<LogoutActivity> {
  @Override
  public void injectMembers(LogoutActivity instance) {
    // Whatever the provider returns, including null, is stored as is, with no check between get()
    // and the assignment.
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  private final Provider<LoginPresenter> loginPresenterProvider;

  public LogoutActivityMembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.LogoutActivity.loginPresenter")
  public static void injectLoginPresenter(LogoutActivity instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
