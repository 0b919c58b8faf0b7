/*
 * Dagger member injector that fills LoginActivity.loginPresenter: injectMembers takes one instance
 * from the provider and writes it through the static injectLoginPresenter. Whether that instance
 * is shared depends on the provider's binding.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.LoginActivity.loginPresenter")
  public static void injectLoginPresenter(LoginActivity instance, LoginPresenter loginPresenter) {
    // A direct field write, possible because the field is package-private and this class is in the
    // same package.
    instance.loginPresenter = loginPresenter;
  }
}
