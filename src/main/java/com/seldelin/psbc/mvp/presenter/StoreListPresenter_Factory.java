/*
 * Dagger-generated factory that builds StoreListPresenter instances from a Provider of
 * StoreFilterRepository. get() asks the provider for a repository on each call and passes it to
 * newInstance, which constructs a new presenter every time, so no instance is cached here.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.StoreFilterRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreListPresenter_Factory implements Factory<StoreListPresenter> {
  private final Provider<StoreFilterRepository> interactorProvider;

  public StoreListPresenter_Factory(Provider<StoreFilterRepository> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StoreListPresenter get() {
    // The provider is queried per call, so the repository given to each presenter is whatever that
    // provider returns at that moment.
    return newInstance(interactorProvider.get());
  }

  public static StoreListPresenter_Factory create(
      Provider<StoreFilterRepository> interactorProvider) {
    return new StoreListPresenter_Factory(interactorProvider);
  }

  public static StoreListPresenter newInstance(StoreFilterRepository interactor) {
    return new StoreListPresenter(interactor);
  }
}
