/*
 * Dagger factory for CityListPresenter. Each get() pulls a CityApi from interactorProvider and
 * builds a fresh presenter through newInstance. create() merely stores the provider in a new
 * factory, and newInstance() constructs from a CityApi the caller already has.
 */
package com.seldelin.psbc.mvp.presenter;

import api.CityApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CityListPresenter_Factory implements Factory<CityListPresenter> {
  private final Provider<CityApi> interactorProvider;

  public CityListPresenter_Factory(Provider<CityApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CityListPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static CityListPresenter_Factory create(Provider<CityApi> interactorProvider) {
    return new CityListPresenter_Factory(interactorProvider);
  }

  public static CityListPresenter newInstance(CityApi interactor) {
    return new CityListPresenter(interactor);
  }
}
