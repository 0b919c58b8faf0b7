/*
 * Dagger factory for BindCardPresenter: create wraps an interactor provider, and each get()
 * resolves an interactor from it and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.BindCardInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BindCardPresenter_Factory implements Factory<BindCardPresenter> {
  private final Provider<BindCardInteractor> interactorProvider;

  public BindCardPresenter_Factory(Provider<BindCardInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static BindCardPresenter_Factory create(Provider<BindCardInteractor> interactorProvider) {
    return new BindCardPresenter_Factory(interactorProvider);
  }

  @Override
  public BindCardPresenter get() {
    // A new presenter is built on every call; whether the interactor is shared depends on how its
    // provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static BindCardPresenter newInstance(BindCardInteractor interactor) {
    return new BindCardPresenter(interactor);
  }
}
