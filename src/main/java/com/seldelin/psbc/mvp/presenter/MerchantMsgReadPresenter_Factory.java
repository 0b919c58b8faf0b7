/*
 * Lets Dagger build MerchantMsgReadPresenter objects. create stores a provider of
 * MerchantMsgReadInteractor. Each get() takes an interactor from that provider and constructs a
 * new presenter through the static newMerchantMsgReadPresenter, which also serves callers that
 * already hold an interactor.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantMsgReadInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantMsgReadPresenter_Factory implements Factory<MerchantMsgReadPresenter> {
  /**
   * Storing the provider delays interactor resolution until get() runs.
   */
  private final Provider<MerchantMsgReadInteractor> interactorProvider;

  public MerchantMsgReadPresenter_Factory(Provider<MerchantMsgReadInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MerchantMsgReadPresenter_Factory create(
      Provider<MerchantMsgReadInteractor> interactorProvider) {
    return new MerchantMsgReadPresenter_Factory(interactorProvider);
  }

  public static MerchantMsgReadPresenter newMerchantMsgReadPresenter(
      MerchantMsgReadInteractor interactor) {
    return new MerchantMsgReadPresenter(interactor);
  }

  @Override
  public MerchantMsgReadPresenter get() {
    return newMerchantMsgReadPresenter(interactorProvider.get());
  }
}
