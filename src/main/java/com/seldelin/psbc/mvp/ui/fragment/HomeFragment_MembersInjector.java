/*
 * Dagger-generated injector that fills two fields of HomeFragment. injectMembers first sets
 * homePresenter and then userInfoPresenter, taking each from its own provider. Each static inject
 * method assigns one field directly, so both fields must be non-private.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> homePresenterProvider;

  private final Provider<UserInfoPresenter> userInfoPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> homePresenterProvider,
      Provider<UserInfoPresenter> userInfoPresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Both presenters are fetched on every call, so a repeat injection replaces both fields.
    injectHomePresenter(instance, homePresenterProvider.get());
    injectUserInfoPresenter(instance, userInfoPresenterProvider.get());
  }

  /**
   * Also callable on its own when only this field needs setting, for example in a test.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.HomeFragment.homePresenter")
  public static void injectHomePresenter(HomeFragment instance, HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.HomeFragment.userInfoPresenter")
  public static void injectUserInfoPresenter(HomeFragment instance,
      UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
