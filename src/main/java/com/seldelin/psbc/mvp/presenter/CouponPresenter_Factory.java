/*
 * Dagger factory for CouponPresenter. get() fetches a CouponApi from interactorProvider each time
 * and constructs a new presenter with newInstance, so presenters are never reused. create() only
 * builds a factory around the provider, and newInstance() works from a CouponApi already in hand.
 */
package com.seldelin.psbc.mvp.presenter;

import api.CouponApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final Provider<CouponApi> interactorProvider;

  public CouponPresenter_Factory(Provider<CouponApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CouponPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static CouponPresenter_Factory create(Provider<CouponApi> interactorProvider) {
    return new CouponPresenter_Factory(interactorProvider);
  }

  public static CouponPresenter newInstance(CouponApi interactor) {
    return new CouponPresenter(interactor);
  }
}
