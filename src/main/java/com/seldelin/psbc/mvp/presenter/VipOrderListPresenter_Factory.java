/*
 * Dagger factory for VipOrderListPresenter. Each get() takes a VipOrderApi from the provider and
 * builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.VipOrderApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VipOrderListPresenter_Factory implements Factory<VipOrderListPresenter> {
  private final Provider<VipOrderApi> interactorProvider;

  public VipOrderListPresenter_Factory(Provider<VipOrderApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public VipOrderListPresenter get() {
    return newInstance(interactorProvider.get());
  }

  /**
   * create wraps the provider in a factory for the graph; newInstance calls the constructor
   * directly with a given api.
   */
  public static VipOrderListPresenter_Factory create(Provider<VipOrderApi> interactorProvider) {
    return new VipOrderListPresenter_Factory(interactorProvider);
  }

  public static VipOrderListPresenter newInstance(VipOrderApi interactor) {
    return new VipOrderListPresenter(interactor);
  }
}
