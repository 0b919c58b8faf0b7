/*
 * Fills the updateUserInfoPresenter field of a UserInfoActivity from a Provider. The constructor,
 * or the static create, keeps the provider. Each injectMembers call takes a presenter from it and
 * passes it to the static injectUpdateUserInfoPresenter, which assigns the package-private field
 * directly. UserInfoActivity.initViews relies on this having filled the field before
 * createPresenter returns it.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.UpdateUserInfoPresenter;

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
public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UpdateUserInfoPresenter> updateUserInfoPresenterProvider;

  public UserInfoActivity_MembersInjector(
      Provider<UpdateUserInfoPresenter> updateUserInfoPresenterProvider) {
    this.updateUserInfoPresenterProvider = updateUserInfoPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UpdateUserInfoPresenter> updateUserInfoPresenterProvider) {
    return new UserInfoActivity_MembersInjector(updateUserInfoPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Provider.get runs on every injection, so whether activities share one presenter depends on
    // how the provider is bound.
    injectUpdateUserInfoPresenter(instance, updateUserInfoPresenterProvider.get());
  }

  // The annotation names the exact field that this method writes.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.UserInfoActivity.updateUserInfoPresenter")
  public static void injectUpdateUserInfoPresenter(UserInfoActivity instance,
      UpdateUserInfoPresenter updateUserInfoPresenter) {
    instance.updateUserInfoPresenter = updateUserInfoPresenter;
  }
}
