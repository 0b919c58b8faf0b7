/*
 * Lets Dagger build MerchantChangePwPresenter objects. create wraps a provider of
 * MerchantChangePwInteractor. Each get() call takes an interactor from that provider and passes it
 * to the static newMerchantChangePwPresenter helper, which returns a new presenter. Code that
 * already holds an interactor can call that helper directly.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantChangePwInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantChangePwPresenter_Factory implements Factory<MerchantChangePwPresenter> {
  /**
   * The field holds a provider rather than an interactor, so the interactor is only fetched when
   * get() runs.
   */
  private final Provider<MerchantChangePwInteractor> interactorProvider;

  public MerchantChangePwPresenter_Factory(Provider<MerchantChangePwInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MerchantChangePwPresenter_Factory create(
      Provider<MerchantChangePwInteractor> interactorProvider) {
    return new MerchantChangePwPresenter_Factory(interactorProvider);
  }

  public static MerchantChangePwPresenter newMerchantChangePwPresenter(
      MerchantChangePwInteractor interactor) {
    return new MerchantChangePwPresenter(interactor);
  }

  @Override
  public MerchantChangePwPresenter get() {
    return newMerchantChangePwPresenter(interactorProvider.get());
  }
}
