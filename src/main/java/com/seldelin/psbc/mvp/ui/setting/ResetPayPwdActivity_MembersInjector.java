/*
 * Dagger member injector for ResetPayPwdActivity. The constructor keeps a PayPasswordPresenter
 * provider. Each injectMembers call asks that provider for a presenter and passes it to the static
 * injectPresenter, which writes the activity's presenter field directly.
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
public final class ResetPayPwdActivity_MembersInjector implements MembersInjector<ResetPayPwdActivity> {
  private final Provider<PayPasswordPresenter> presenterProvider;

  public ResetPayPwdActivity_MembersInjector(Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ResetPayPwdActivity instance) {
    // get() runs on every call. Whether each activity receives a new presenter or a shared one
    // depends on how the provider's binding is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.ResetPayPwdActivity.presenter")
  public static void injectPresenter(ResetPayPwdActivity instance, PayPasswordPresenter presenter) {
    // This is a plain field write, so presenter must be non-private and visible from this package.
    instance.presenter = presenter;
  }
}
