/*
 * Dagger-generated factory that creates TabAdvPresenter instances. get() takes a TabAdvRepository
 * from the injected Provider on each call and hands it to newInstance, so every call returns a new
 * presenter built around the repository the provider supplies.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.TabAdvRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TabAdvPresenter_Factory implements Factory<TabAdvPresenter> {
  private final Provider<TabAdvRepository> interactorProvider;

  public TabAdvPresenter_Factory(Provider<TabAdvRepository> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TabAdvPresenter get() {
    // A new presenter on every call; nothing is cached in this factory.
    return newInstance(interactorProvider.get());
  }

  public static TabAdvPresenter_Factory create(Provider<TabAdvRepository> interactorProvider) {
    return new TabAdvPresenter_Factory(interactorProvider);
  }

  public static TabAdvPresenter newInstance(TabAdvRepository interactor) {
    return new TabAdvPresenter(interactor);
  }
}
