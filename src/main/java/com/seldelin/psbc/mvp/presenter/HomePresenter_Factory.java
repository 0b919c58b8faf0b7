/*
 * Dagger factory that builds HomePresenter from a provider of HomeDataRepository. Each get()
 * fetches a repository from the provider and passes it through newInstance to a new presenter.
 * create() wraps a provider, and newInstance builds a presenter directly from a repository.
 */
package com.seldelin.psbc.mvp.presenter;

import api.HomeDataRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeDataRepository> interactorProvider;

  public HomePresenter_Factory(Provider<HomeDataRepository> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static HomePresenter_Factory create(Provider<HomeDataRepository> interactorProvider) {
    return new HomePresenter_Factory(interactorProvider);
  }

  public static HomePresenter newInstance(HomeDataRepository interactor) {
    return new HomePresenter(interactor);
  }
}
