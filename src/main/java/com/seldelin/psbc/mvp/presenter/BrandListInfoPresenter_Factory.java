/*
 * Builds BrandListInfoPresenter objects for dependency injection from a BrandApi that a Provider
 * supplies. Each get() fetches an API and passes it to newInstance, which constructs a new
 * presenter. create wraps a provider in this factory, and newInstance lets callers build one from
 * an API they already hold.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BrandApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BrandListInfoPresenter_Factory implements Factory<BrandListInfoPresenter> {
  private final Provider<BrandApi> interactorProvider;

  public BrandListInfoPresenter_Factory(Provider<BrandApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BrandListInfoPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static BrandListInfoPresenter_Factory create(Provider<BrandApi> interactorProvider) {
    return new BrandListInfoPresenter_Factory(interactorProvider);
  }

  public static BrandListInfoPresenter newInstance(BrandApi interactor) {
    return new BrandListInfoPresenter(interactor);
  }
}
