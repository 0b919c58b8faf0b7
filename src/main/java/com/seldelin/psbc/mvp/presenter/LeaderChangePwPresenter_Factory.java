/*
 * Provides LeaderChangePwPresenter instances for Dagger by reading a LeaderChangePwInteractor from
 * the held provider each time.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.LeaderChangePwInteractor;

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
public final class LeaderChangePwPresenter_Factory implements Factory<LeaderChangePwPresenter> {
  private final Provider<LeaderChangePwInteractor> interactorProvider;

  public LeaderChangePwPresenter_Factory(Provider<LeaderChangePwInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LeaderChangePwPresenter get() {
    // No instance is kept: each get() calls the provider and then the constructor, giving a new
    // presenter per call.
    return newInstance(interactorProvider.get());
  }

  public static LeaderChangePwPresenter_Factory create(
      Provider<LeaderChangePwInteractor> interactorProvider) {
    return new LeaderChangePwPresenter_Factory(interactorProvider);
  }

  // Builds a presenter from an interactor already in hand, without a provider.
  public static LeaderChangePwPresenter newInstance(LeaderChangePwInteractor interactor) {
    return new LeaderChangePwPresenter(interactor);
  }
}
