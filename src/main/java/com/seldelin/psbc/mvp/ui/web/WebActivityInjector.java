/*
 * Performs Dagger members injection for WebActivity by assigning its userInfoPresenter field. The
 * instance holds a provider, and each injectMembers call asks that provider for a presenter. It
 * then passes the presenter to the static injectUserInfoPresenter, which does nothing but assign
 * the field.
 */
package com.seldelin.psbc.mvp.ui.web;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WebActivityInjector implements MembersInjector<WebActivity> {
  private final Provider<UserInfoPresenter> userInfoPresenterProvider;

  public WebActivityInjector(Provider<UserInfoPresenter> userInfoPresenterProvider) {
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // Whether this returns a fresh or a shared presenter depends on how the provider is scoped.
    injectUserInfoPresenter(instance, this.userInfoPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.web.WebActivity.userInfoPresenter")
  public static void injectUserInfoPresenter(WebActivity instance,
      UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
