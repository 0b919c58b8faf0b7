/*
 * Builds AdvPresenter objects for dependency injection from an AdApi that a Provider supplies.
 * get() fetches an AdApi and passes it to newInstance, which calls the presenter's injected
 * constructor, so each call gives a new presenter. create wraps a provider, and newInstance builds
 * from an AdApi in hand.
 */
package com.seldelin.psbc.mvp.presenter;

import api.AdApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdvPresenter_Factory implements Factory<AdvPresenter> {
  private final Provider<AdApi> interactorProvider;

  public AdvPresenter_Factory(Provider<AdApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AdvPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static AdvPresenter_Factory create(Provider<AdApi> interactorProvider) {
    return new AdvPresenter_Factory(interactorProvider);
  }

  public static AdvPresenter newInstance(AdApi interactor) {
    return new AdvPresenter(interactor);
  }
}
