/*
 * Dagger factory for HomeAdPresenter: create stores an interactor provider, and get() pulls an
 * interactor from it on each call and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.AdvInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeAdPresenter_Factory implements Factory<HomeAdPresenter> {
  private final Provider<AdvInteractor> interactorProvider;

  public HomeAdPresenter_Factory(Provider<AdvInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static HomeAdPresenter_Factory create(Provider<AdvInteractor> interactorProvider) {
    return new HomeAdPresenter_Factory(interactorProvider);
  }

  @Override
  public HomeAdPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * Lets callers that already hold an interactor build a presenter without going through a
   * provider.
   */
  public static HomeAdPresenter newInstance(AdvInteractor interactor) {
    return new HomeAdPresenter(interactor);
  }
}
