/*
 * Supplies the RechargePresenter for RechargeActivity's rechargePresenter field. create wraps a
 * Provider, and each injectMembers call asks that provider for a presenter and writes it straight
 * into the field through the static injectPresenter helper.
 */
package com.seldelin.psbc.mvp.ui.recharge;

import com.seldelin.psbc.mvp.presenter.RechargePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RechargeActivityMembersInjector implements MembersInjector<RechargeActivity> {
  @Override
  public void injectMembers(RechargeActivity instance) {
    // get() is called for every injected instance, so whether two activities share one presenter
    // depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<RechargePresenter> presenterProvider) {
    return new RechargeActivityMembersInjector(presenterProvider);
  }

  private final Provider<RechargePresenter> presenterProvider;

  private RechargeActivityMembersInjector(Provider<RechargePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Injects dependencies into the fields in {@link RechargeActivity}.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.recharge.RechargeActivity.rechargePresenter")
  public static void injectPresenter(RechargeActivity instance, RechargePresenter presenter) {
    instance.rechargePresenter = presenter;
  }
}
