/*
 * Dagger factory for RechargePayPresenter that pulls a RechargePayInteractor from its provider for
 * every presenter it builds.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.RechargePayInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RechargePayPresenter_Factory implements Factory<RechargePayPresenter> {
  private final Provider<RechargePayInteractor> interactorProvider;

  public RechargePayPresenter_Factory(Provider<RechargePayInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static RechargePayPresenter_Factory create(
      Provider<RechargePayInteractor> interactorProvider) {
    return new RechargePayPresenter_Factory(interactorProvider);
  }

  @Override
  public RechargePayPresenter get() {
    // Every call queries the provider again and constructs a fresh presenter; whether the
    // interactor is reused depends on the binding.
    return newInstance(interactorProvider.get());
  }

  /**
   * Builds a presenter from an interactor already in hand, without a provider.
   */
  public static RechargePayPresenter newInstance(RechargePayInteractor interactor) {
    return new RechargePayPresenter(interactor);
  }
}
