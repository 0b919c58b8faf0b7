/*
 * Lets Dagger build MerchantDetailPresenter objects. create stores a provider of
 * MerchantDetailInteractor. Each get() takes an interactor from that provider and constructs a new
 * presenter through newMerchantDetailPresenter, a static helper that callers already holding an
 * interactor can use directly.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantDetailInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantDetailPresenter_Factory implements Factory<MerchantDetailPresenter> {
  /**
   * The provider is kept instead of an interactor so that resolution waits until get() is called.
   */
  private final Provider<MerchantDetailInteractor> interactorProvider;

  public MerchantDetailPresenter_Factory(Provider<MerchantDetailInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MerchantDetailPresenter_Factory create(
      Provider<MerchantDetailInteractor> interactorProvider) {
    return new MerchantDetailPresenter_Factory(interactorProvider);
  }

  public static MerchantDetailPresenter newMerchantDetailPresenter(
      MerchantDetailInteractor interactor) {
    return new MerchantDetailPresenter(interactor);
  }

  @Override
  public MerchantDetailPresenter get() {
    return newMerchantDetailPresenter(interactorProvider.get());
  }
}
