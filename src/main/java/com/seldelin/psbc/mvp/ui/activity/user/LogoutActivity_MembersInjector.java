/*
 * Dagger member injector for LogoutActivity: injectMembers takes one LoginPresenter from the
 * provider and assigns it to the activity's loginPresenter field through injectLoginPresenter.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LogoutActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.LogoutActivity.loginPresenter")
  public static void injectLoginPresenter(LogoutActivity instance, LoginPresenter loginPresenter) {
    // Assigns with no null check, so whatever the provider returns is stored as is.
    instance.loginPresenter = loginPresenter;
  }
}
