/*
 * Lets Dagger build MerchantMsgPresenter objects. create wraps a provider of
 * MerchantMsgInteractor. Each get() pulls an interactor from it and passes it to
 * newMerchantMsgPresenter, which constructs a new presenter and can also be called directly.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantMsgInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantMsgPresenter_Factory implements Factory<MerchantMsgPresenter> {
  /**
   * The provider is kept so the interactor is resolved only when get() is called.
   */
  private final Provider<MerchantMsgInteractor> interactorProvider;

  public MerchantMsgPresenter_Factory(Provider<MerchantMsgInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MerchantMsgPresenter_Factory create(
      Provider<MerchantMsgInteractor> interactorProvider) {
    return new MerchantMsgPresenter_Factory(interactorProvider);
  }

  public static MerchantMsgPresenter newMerchantMsgPresenter(MerchantMsgInteractor interactor) {
    return new MerchantMsgPresenter(interactor);
  }

  @Override
  public MerchantMsgPresenter get() {
    return newMerchantMsgPresenter(interactorProvider.get());
  }
}
