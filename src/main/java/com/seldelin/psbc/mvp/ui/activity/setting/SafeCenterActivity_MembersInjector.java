/*
 * Fills the two injected presenter fields of SafeCenterActivity. injectMembers asks each Provider
 * for an instance and writes it straight into the package-visible presenter and loginPresenter
 * fields; the static inject methods each set one field and can also be called on their own.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SafeCenterActivity_MembersInjector implements MembersInjector<SafeCenterActivity> {
  private final Provider<PayPasswordPresenter> presenterProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  public SafeCenterActivity_MembersInjector(Provider<PayPasswordPresenter> presenterProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public void injectMembers(SafeCenterActivity instance) {
    // Each injectMembers call takes a new get() from both providers; whether that yields a fresh
    // instance depends on the provider.
    injectPresenter(instance, presenterProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.SafeCenterActivity.presenter")
  public static void injectPresenter(SafeCenterActivity instance,
      PayPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.SafeCenterActivity.loginPresenter")
  public static void injectLoginPresenter(SafeCenterActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
