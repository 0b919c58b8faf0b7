/*
 * Lets Dagger build MerchantUserInfoPresenter objects from a provider of MerchantBillInteractor.
 * create stores that provider. Each get() takes an interactor from it and calls
 * newMerchantUserInfoPresenter, a static helper that returns a new presenter and can be called
 * directly.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantBillInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantUserInfoPresenter_Factory implements Factory<MerchantUserInfoPresenter> {
  /**
   * The provider is kept rather than an interactor, so lookup happens inside get().
   */
  private final Provider<MerchantBillInteractor> interactorProvider;

  public MerchantUserInfoPresenter_Factory(Provider<MerchantBillInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MerchantUserInfoPresenter_Factory create(
      Provider<MerchantBillInteractor> interactorProvider) {
    return new MerchantUserInfoPresenter_Factory(interactorProvider);
  }

  public static MerchantUserInfoPresenter newMerchantUserInfoPresenter(
      MerchantBillInteractor interactor) {
    return new MerchantUserInfoPresenter(interactor);
  }

  @Override
  public MerchantUserInfoPresenter get() {
    return newMerchantUserInfoPresenter(interactorProvider.get());
  }
}
