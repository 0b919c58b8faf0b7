/*
 * Dagger members injector for ValidatePayPwdActivity that supplies both of its presenters.
 * injectMembers fetches one instance from each provider and passes it to the matching static
 * setter, which assigns the package-visible field directly. The annotation on each setter names
 * the field it fills.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.ValidatePayPwdPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ValidatePayPwdActivity_MembersInjector implements MembersInjector<ValidatePayPwdActivity> {
  private final Provider<PayPasswordPresenter> presenterProvider;

  private final Provider<ValidatePayPwdPresenter> payPwdPresenterProvider;

  public ValidatePayPwdActivity_MembersInjector(Provider<PayPasswordPresenter> presenterProvider,
      Provider<ValidatePayPwdPresenter> payPwdPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.payPwdPresenterProvider = payPwdPresenterProvider;
  }

  @Override
  public void injectMembers(ValidatePayPwdActivity instance) {
    // Fills presenter first, the field that createPresenter returns, then payPwdPresenter, which
    // initData starts and attaches.
    injectPresenter(instance, presenterProvider.get());
    injectPayPwdPresenter(instance, payPwdPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity.presenter")
  public static void injectPresenter(ValidatePayPwdActivity instance,
      PayPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity.payPwdPresenter")
  public static void injectPayPwdPresenter(ValidatePayPwdActivity instance,
      ValidatePayPwdPresenter payPwdPresenter) {
    instance.payPwdPresenter = payPwdPresenter;
  }
}
