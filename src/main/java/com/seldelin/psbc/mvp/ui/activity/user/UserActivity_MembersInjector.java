/*
 * Fills the userInfoPresenter field of a UserActivity from a Provider. The constructor, or the
 * static create, keeps the provider. Each injectMembers call takes a presenter from it and passes
 * it to the static injectUserInfoPresenter, which assigns the package-private field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
  private final Provider<UserInfoPresenter> userInfoPresenterProvider;

  public UserActivity_MembersInjector(Provider<UserInfoPresenter> userInfoPresenterProvider) {
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  public static MembersInjector<UserActivity> create(
      Provider<UserInfoPresenter> userInfoPresenterProvider) {
    return new UserActivity_MembersInjector(userInfoPresenterProvider);
  }

  @Override
  public void injectMembers(UserActivity instance) {
    // Provider.get runs on every injection, so sharing of presenters between activities depends on
    // how the provider is bound.
    injectUserInfoPresenter(instance, userInfoPresenterProvider.get());
  }

  // The annotation names the exact field that this method writes.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.UserActivity.userInfoPresenter")
  public static void injectUserInfoPresenter(UserActivity instance,
      UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
