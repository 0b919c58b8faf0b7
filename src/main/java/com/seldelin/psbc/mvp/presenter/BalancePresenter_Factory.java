/*
 * Dagger factory for BalancePresenter: create wraps an interactor provider, and each get()
 * resolves an interactor from it and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.BalanceInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BalancePresenter_Factory implements Factory<BalancePresenter> {
  private final Provider<BalanceInteractor> interactorProvider;

  public BalancePresenter_Factory(Provider<BalanceInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BalancePresenter get() {
    // A new presenter is built on every call; whether the interactor is shared depends on how its
    // provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static BalancePresenter_Factory create(Provider<BalanceInteractor> interactorProvider) {
    return new BalancePresenter_Factory(interactorProvider);
  }

  public static BalancePresenter newInstance(BalanceInteractor interactor) {
    return new BalancePresenter(interactor);
  }
}
