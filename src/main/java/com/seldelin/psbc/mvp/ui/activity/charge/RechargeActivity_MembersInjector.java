/*
 * Injects RechargeActivity's presenter. injectMembers takes one instance from the provider on each
 * call, and the static injectRechargePresenter assigns it to the package-private field, so
 * presenter stays null until this has run.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import com.seldelin.psbc.mvp.presenter.RechargePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RechargeActivity_MembersInjector
    implements MembersInjector<RechargeActivity> {
  private final Provider<RechargePresenter> presenterProvider;

  public RechargeActivity_MembersInjector(Provider<RechargePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    injectRechargePresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature(
      "com.seldelin.psbc.mvp.ui.activity.charge.RechargeActivity.presenter")
  public static void injectRechargePresenter(
      RechargeActivity instance, RechargePresenter rechargePresenter) {
    instance.presenter = rechargePresenter;
  }
}
