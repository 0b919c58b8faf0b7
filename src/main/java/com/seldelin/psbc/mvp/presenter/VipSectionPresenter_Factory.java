/*
 * Dagger factory for VipSectionPresenter. Each get() takes a VipPayApi from the provider and
 * builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.VipPayApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VipSectionPresenter_Factory implements Factory<VipSectionPresenter> {
  private final Provider<VipPayApi> interactorProvider;

  public VipSectionPresenter_Factory(Provider<VipPayApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VipSectionPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * create wraps the provider in a factory for the graph; newInstance calls the constructor
   * directly with a given api.
   */
  public static VipSectionPresenter_Factory create(Provider<VipPayApi> interactorProvider) {
    return new VipSectionPresenter_Factory(interactorProvider);
  }

  public static VipSectionPresenter newInstance(VipPayApi interactor) {
    return new VipSectionPresenter(interactor);
  }
}
