/*
 * Provides LeaderLostPwdNextPresenter instances for Dagger, each built from a
 * LeaderLostPwdNextInteractor obtained from the stored provider.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.LeaderLostPwdNextInteractor;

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
public final class LeaderLostPwdNextPresenter_Factory implements Factory<LeaderLostPwdNextPresenter> {
  private final Provider<LeaderLostPwdNextInteractor> interactorProvider;

  public LeaderLostPwdNextPresenter_Factory(
      Provider<LeaderLostPwdNextInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LeaderLostPwdNextPresenter get() {
    // Every get() fetches an interactor and constructs a new presenter; nothing is cached between
    // calls.
    return newInstance(interactorProvider.get());
  }

  // Static counterpart of the constructor, wrapping the given provider in a new factory.
  public static LeaderLostPwdNextPresenter_Factory create(
      Provider<LeaderLostPwdNextInteractor> interactorProvider) {
    return new LeaderLostPwdNextPresenter_Factory(interactorProvider);
  }

  // Builds a presenter from a ready interactor, skipping the provider.
  public static LeaderLostPwdNextPresenter newInstance(LeaderLostPwdNextInteractor interactor) {
    return new LeaderLostPwdNextPresenter(interactor);
  }
}
