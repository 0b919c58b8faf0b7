/*
 * Dagger-generated injector for RechargePayActivity. injectMembers takes a presenter from the
 * provider and passes it to the static injectPayPresenter, which writes the package-visible
 * payPresenter field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import com.seldelin.psbc.mvp.presenter.RechargePayPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RechargePayActivity_MembersInjector implements MembersInjector<RechargePayActivity> {
  private final Provider<RechargePayPresenter> payPresenterProvider;

  public RechargePayActivity_MembersInjector(Provider<RechargePayPresenter> payPresenterProvider) {
    this.payPresenterProvider = payPresenterProvider;
  }

  @Override
  public void injectMembers(RechargePayActivity instance) {
    // get() is called on every injection, so whether a presenter is reused depends on the
    // provider's binding scope.
    injectPayPresenter(instance, payPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.charge.RechargePayActivity.payPresenter")
  public static void injectPayPresenter(RechargePayActivity instance,
      RechargePayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }
}
