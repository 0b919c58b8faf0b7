/*
 * Builds SearchListPresenter for Dagger through the Factory interface. get() takes a SearchApi
 * from the provider each time and passes it to newInstance, which returns a new presenter on every
 * call.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.SearchApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchListPresenter_Factory implements Factory<SearchListPresenter> {
  private final Provider<SearchApi> interactorProvider;

  public SearchListPresenter_Factory(Provider<SearchApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SearchListPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static SearchListPresenter_Factory create(Provider<SearchApi> interactorProvider) {
    return new SearchListPresenter_Factory(interactorProvider);
  }

  /**
   * Calls the injected constructor, which only stores the SearchApi.
   */
  public static SearchListPresenter newInstance(SearchApi interactor) {
    return new SearchListPresenter(interactor);
  }
}
