/*
 * Builds RechargePresenter for Dagger through the Factory interface. get() asks the provider for a
 * RechargeApi on each call and passes it to newInstance, which builds a new presenter every time.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.RechargeApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private final Provider<RechargeApi> interactorProvider;

  public RechargePresenter_Factory(Provider<RechargeApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RechargePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static RechargePresenter_Factory create(Provider<RechargeApi> interactorProvider) {
    return new RechargePresenter_Factory(interactorProvider);
  }

  /**
   * Uses the RechargeApi constructor, so a presenter built here has rechargeInteractor null, and
   * loadRechargeList cannot be used on it.
   */
  public static RechargePresenter newInstance(RechargeApi interactor) {
    return new RechargePresenter(interactor);
  }
}
