/*
 * Lets Dagger build MerchantManagerPresenter objects. create stores a provider of
 * MerchantManagerInteractor. Each get() takes an interactor from it and builds a new presenter
 * through newMerchantManagerPresenter, a static helper usable directly when an interactor is
 * already available.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantManagerInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantManagerPresenter_Factory implements Factory<MerchantManagerPresenter> {
  /**
   * Holding the provider instead of an interactor defers interactor lookup until get() runs.
   */
  private final Provider<MerchantManagerInteractor> interactorProvider;

  public MerchantManagerPresenter_Factory(Provider<MerchantManagerInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MerchantManagerPresenter_Factory create(
      Provider<MerchantManagerInteractor> interactorProvider) {
    return new MerchantManagerPresenter_Factory(interactorProvider);
  }

  public static MerchantManagerPresenter newMerchantManagerPresenter(
      MerchantManagerInteractor interactor) {
    return new MerchantManagerPresenter(interactor);
  }

  @Override
  public MerchantManagerPresenter get() {
    return newMerchantManagerPresenter(interactorProvider.get());
  }
}
