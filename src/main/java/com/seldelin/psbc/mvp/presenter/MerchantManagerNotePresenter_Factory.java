/*
 * Lets Dagger build MerchantManagerNotePresenter objects. create wraps a provider of
 * MerchantManagerNoteInteractor. Every get() call asks that provider for an interactor and hands
 * it to the static newMerchantManagerNotePresenter, which returns a new presenter; that helper can
 * also be called directly with an interactor in hand.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantManagerNoteInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantManagerNotePresenter_Factory implements Factory<MerchantManagerNotePresenter> {
  /**
   * The provider is stored so that the interactor is only resolved inside get().
   */
  private final Provider<MerchantManagerNoteInteractor> interactorProvider;

  public MerchantManagerNotePresenter_Factory(
      Provider<MerchantManagerNoteInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MerchantManagerNotePresenter_Factory create(
      Provider<MerchantManagerNoteInteractor> interactorProvider) {
    return new MerchantManagerNotePresenter_Factory(interactorProvider);
  }

  public static MerchantManagerNotePresenter newMerchantManagerNotePresenter(
      MerchantManagerNoteInteractor interactor) {
    return new MerchantManagerNotePresenter(interactor);
  }

  @Override
  public MerchantManagerNotePresenter get() {
    return newMerchantManagerNotePresenter(interactorProvider.get());
  }
}
