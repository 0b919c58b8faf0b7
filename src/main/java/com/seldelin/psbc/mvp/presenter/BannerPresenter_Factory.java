/*
 * Dagger factory for BannerPresenter: create stores an interactor provider, and get() pulls an
 * interactor from it on each call and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.AdvInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BannerPresenter_Factory implements Factory<BannerPresenter> {
  private final Provider<AdvInteractor> interactorProvider;

  public BannerPresenter_Factory(Provider<AdvInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static BannerPresenter_Factory create(Provider<AdvInteractor> interactorProvider) {
    return new BannerPresenter_Factory(interactorProvider);
  }

  @Override
  public BannerPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * Lets callers that already hold an interactor build a presenter without going through a
   * provider.
   */
  public static BannerPresenter newInstance(AdvInteractor interactor) {
    return new BannerPresenter(interactor);
  }
}
