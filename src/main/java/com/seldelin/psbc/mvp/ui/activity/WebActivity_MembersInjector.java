/*
 * Dagger injector for WebActivity: injectMembers takes a UserInfoPresenter from the provider and
 * writes it straight into the activity's userInfoPresenter field. That field must therefore stay
 * visible within the package and must not be private.
 */
package com.seldelin.psbc.mvp.ui.activity;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<UserInfoPresenter> userInfoPresenterProvider;

  public WebActivity_MembersInjector(Provider<UserInfoPresenter> userInfoPresenterProvider) {
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // A new get() call is made for each injection, so any scoping of the presenter is left to the
    // provider.
    injectUserInfoPresenter(instance, userInfoPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.WebActivity.userInfoPresenter")
  public static void injectUserInfoPresenter(WebActivity instance, UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
