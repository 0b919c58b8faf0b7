/*
 * Dagger factory for TravelUrlPresenter that obtains an AdvInteractor from its provider each time
 * a presenter is requested.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.AdvInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TravelUrlPresenter_Factory implements Factory<TravelUrlPresenter> {
  private final Provider<AdvInteractor> interactorProvider;

  public TravelUrlPresenter_Factory(Provider<AdvInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static TravelUrlPresenter_Factory create(Provider<AdvInteractor> interactorProvider) {
    return new TravelUrlPresenter_Factory(interactorProvider);
  }

  @Override
  public TravelUrlPresenter get() {
    // Calls the provider on each get and returns a new presenter every time.
    return newInstance(interactorProvider.get());
  }

  /**
   * Constructs the presenter directly from a given interactor.
   */
  public static TravelUrlPresenter newInstance(AdvInteractor interactor) {
    return new TravelUrlPresenter(interactor);
  }
}
