/*
 * Lets Dagger build EquityListPresenter from a provider of EquityApi. get() takes a fresh
 * EquityApi from the provider on each call and constructs a new presenter through newInstance.
 * create() wraps a provider, and newInstance builds a presenter directly from a given EquityApi.
 */
package com.seldelin.psbc.mvp.presenter;

import api.EquityApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class EquityListPresenter_Factory implements Factory<EquityListPresenter> {
  private final Provider<EquityApi> interactorProvider;

  public EquityListPresenter_Factory(Provider<EquityApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EquityListPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static EquityListPresenter_Factory create(Provider<EquityApi> interactorProvider) {
    return new EquityListPresenter_Factory(interactorProvider);
  }

  public static EquityListPresenter newInstance(EquityApi interactor) {
    return new EquityListPresenter(interactor);
  }
}
