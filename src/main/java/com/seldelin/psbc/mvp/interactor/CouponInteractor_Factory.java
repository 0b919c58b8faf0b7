/*
 * Dagger factory that creates CouponApi objects around an ApiService obtained from its provider,
 * one new object per get() call.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.CouponApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CouponInteractor_Factory implements Factory<CouponApi> {
  private final Provider<ApiService> apiServiceProvider;

  public CouponInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CouponApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CouponInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CouponInteractor_Factory(apiServiceProvider);
  }

  /**
   * Usable without a factory instance when an ApiService is already at hand, which bypasses the
   * provider entirely.
   */
  public static CouponApi newInstance(ApiService apiService) {
    return new CouponApi(apiService);
  }
}
