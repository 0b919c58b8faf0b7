/*
 * Fills the two presenter fields of the safe center activity, one for decoration and one for
 * login. The constructor stores a provider for each, and injectMembers asks them in a fixed order,
 * passing each result to its own static setter.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SafeCenterActivityMembersInjector implements MembersInjector<SafeCenterActivity> {
  @Override
  public void injectMembers(SafeCenterActivity instance) {
    // Decoration is fetched and assigned first. If its provider throws, the login presenter is
    // never requested and loginPresenter is left unset.
    injectDecorationPresenter(instance, decorationPresenterProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  private final Provider<DecorationPresenter> decorationPresenterProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Argument order matters: the first provider supplies DecorationPresenter and the second
   * LoginPresenter, and the generic types enforce this at compile time.
   */
  public SafeCenterActivityMembersInjector(
      Provider<DecorationPresenter> decorationPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    this.decorationPresenterProvider = decorationPresenterProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity.decorationPresenter")
  public static void injectDecorationPresenter(
      SafeCenterActivity instance, DecorationPresenter decorationPresenter) {
    instance.decorationPresenter = decorationPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity.loginPresenter")
  public static void injectLoginPresenter(SafeCenterActivity instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
