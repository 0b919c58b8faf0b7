/*
 * Dagger factory for DecorationVipPresenter. get() obtains a VipDecorateApi from
 * interactorProvider on every call and passes it to newInstance, so each call yields its own
 * presenter. create() only stores the provider in a new factory, and newInstance() builds a
 * presenter directly from a VipDecorateApi the caller already has.
 */
package com.seldelin.psbc.mvp.presenter;

import api.VipDecorateApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DecorationVipPresenter_Factory implements Factory<DecorationVipPresenter> {
  private final Provider<VipDecorateApi> interactorProvider;

  public DecorationVipPresenter_Factory(Provider<VipDecorateApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DecorationVipPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static DecorationVipPresenter_Factory create(Provider<VipDecorateApi> interactorProvider) {
    return new DecorationVipPresenter_Factory(interactorProvider);
  }

  public static DecorationVipPresenter newInstance(VipDecorateApi interactor) {
    return new DecorationVipPresenter(interactor);
  }
}
