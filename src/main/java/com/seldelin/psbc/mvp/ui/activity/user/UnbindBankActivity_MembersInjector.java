/*
 * Fills the loginPresenter field of an UnbindBankActivity from a Provider. The constructor, or the
 * static create, keeps the provider. Each injectMembers call asks the provider for a presenter and
 * passes it to the static injectLoginPresenter, which writes the package-private field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;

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
public final class UnbindBankActivity_MembersInjector implements MembersInjector<UnbindBankActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public UnbindBankActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<UnbindBankActivity> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    return new UnbindBankActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(UnbindBankActivity instance) {
    // Provider.get runs on every call, so whether each activity gets a new presenter or a shared
    // one depends on how the provider is bound.
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  // The annotation names the exact field that this method writes.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.UnbindBankActivity.loginPresenter")
  public static void injectLoginPresenter(UnbindBankActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
