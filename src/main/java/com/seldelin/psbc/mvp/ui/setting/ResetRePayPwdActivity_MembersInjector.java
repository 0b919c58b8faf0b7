/*
 * Dagger member injector for ResetRePayPwdActivity. The stored provider supplies a
 * PayPasswordPresenter each time injectMembers runs. The static injectPresenter assigns it
 * straight to the activity's presenter field, so callers can also inject a presenter by hand.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ResetRePayPwdActivity_MembersInjector implements MembersInjector<ResetRePayPwdActivity> {
  private final Provider<PayPasswordPresenter> presenterProvider;

  public ResetRePayPwdActivity_MembersInjector(Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResetRePayPwdActivity instance) {
    // The provider is queried once per injectMembers call. Its binding scope decides whether
    // instances are reused.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.ResetRePayPwdActivity.presenter")
  public static void injectPresenter(ResetRePayPwdActivity instance,
      PayPasswordPresenter presenter) {
    // The field must be visible from this package for this direct assignment to compile.
    instance.presenter = presenter;
  }
}
