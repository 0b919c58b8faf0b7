/*
 * Provides LeaderLostPwdPresenter instances for Dagger, passing each one a LeaderLostPwdInteractor
 * drawn from the stored provider.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.LeaderLostPwdInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaderLostPwdPresenter_Factory implements Factory<LeaderLostPwdPresenter> {
  private final Provider<LeaderLostPwdInteractor> interactorProvider;

  public LeaderLostPwdPresenter_Factory(Provider<LeaderLostPwdInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LeaderLostPwdPresenter get() {
    // Gives a new presenter per call; the provider decides whether those presenters share one
    // interactor.
    return newInstance(interactorProvider.get());
  }

  // Static way to wrap a provider in a new factory.
  public static LeaderLostPwdPresenter_Factory create(
      Provider<LeaderLostPwdInteractor> interactorProvider) {
    return new LeaderLostPwdPresenter_Factory(interactorProvider);
  }

  // Constructs a presenter directly from an interactor.
  public static LeaderLostPwdPresenter newInstance(LeaderLostPwdInteractor interactor) {
    return new LeaderLostPwdPresenter(interactor);
  }
}
