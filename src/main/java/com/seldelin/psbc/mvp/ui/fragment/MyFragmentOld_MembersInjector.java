/*
 * Fills the userInfoPresenter field of a MyFragmentOld with a UserInfoPresenter taken from a
 * provider, as an implementation of Dagger's MembersInjector.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MyFragmentOld_MembersInjector implements MembersInjector<MyFragmentOld> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<UserInfoPresenter> userInfoPresenterProvider;

  public MyFragmentOld_MembersInjector(Provider<UserInfoPresenter> userInfoPresenterProvider) {
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so whether fragments share one presenter
   * depends on how the binding is scoped.
   */
  @Override
  public void injectMembers(MyFragmentOld instance) {
    injectUserInfoPresenter(instance, userInfoPresenterProvider.get());
  }

  /**
   * Writes userInfoPresenter directly, so that field must stay non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.MyFragmentOld.userInfoPresenter")
  public static void injectUserInfoPresenter(MyFragmentOld instance,
      UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
