/*
 * Dagger factory for CreditCardPresenter: create wraps an interactor provider, and each get()
 * resolves an interactor from it and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.CreditCardInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditCardPresenter_Factory implements Factory<CreditCardPresenter> {
  private final Provider<CreditCardInteractor> interactorProvider;

  public CreditCardPresenter_Factory(Provider<CreditCardInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static CreditCardPresenter_Factory create(
      Provider<CreditCardInteractor> interactorProvider) {
    return new CreditCardPresenter_Factory(interactorProvider);
  }

  @Override
  public CreditCardPresenter get() {
    // A new presenter is built on every call. Whether the interactor instance is shared between
    // presenters depends on how its provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static CreditCardPresenter newInstance(CreditCardInteractor interactor) {
    return new CreditCardPresenter(interactor);
  }
}
