/*
 * Dagger-generated factory for TabItemsPresenter. get() pulls a TabRepository from the injected
 * Provider on each call and passes it to newInstance. That constructs a new presenter every time,
 * so callers never share an instance through this factory.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.TabRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TabItemsPresenter_Factory implements Factory<TabItemsPresenter> {
  private final Provider<TabRepository> interactorProvider;

  public TabItemsPresenter_Factory(Provider<TabRepository> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TabItemsPresenter get() {
    // Each call builds a separate presenter around the repository the provider returns.
    return newInstance(interactorProvider.get());
  }

  public static TabItemsPresenter_Factory create(Provider<TabRepository> interactorProvider) {
    return new TabItemsPresenter_Factory(interactorProvider);
  }

  public static TabItemsPresenter newInstance(TabRepository interactor) {
    return new TabItemsPresenter(interactor);
  }
}
