/*
 * Dagger factory for BillListPresenter: create wraps an interactor provider, and each get()
 * resolves an interactor from it and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.BillListInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BillListPresenter_Factory implements Factory<BillListPresenter> {
  private final Provider<BillListInteractor> interactorProvider;

  public BillListPresenter_Factory(Provider<BillListInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BillListPresenter get() {
    // A new presenter is built on every call; whether the interactor is shared depends on how its
    // provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static BillListPresenter_Factory create(Provider<BillListInteractor> interactorProvider) {
    return new BillListPresenter_Factory(interactorProvider);
  }

  public static BillListPresenter newInstance(BillListInteractor interactor) {
    return new BillListPresenter(interactor);
  }
}
