/*
 * Dagger factory for ChargePresenter: create wraps an interactor provider, and each get() resolves
 * an interactor from it and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.ChargeInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChargePresenter_Factory implements Factory<ChargePresenter> {
  private final Provider<ChargeInteractor> interactorProvider;

  public ChargePresenter_Factory(Provider<ChargeInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChargePresenter get() {
    // A new presenter is built on every call; whether the interactor is shared depends on how its
    // provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static ChargePresenter_Factory create(Provider<ChargeInteractor> interactorProvider) {
    return new ChargePresenter_Factory(interactorProvider);
  }

  public static ChargePresenter newInstance(ChargeInteractor interactor) {
    return new ChargePresenter(interactor);
  }
}
