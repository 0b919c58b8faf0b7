/*
 * Creates HomeNewsPresenter instances for Dagger, taking the NewsInfoInteractor from the stored
 * provider at each get() call.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.NewsInfoInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeNewsPresenter_Factory implements Factory<HomeNewsPresenter> {
  private final Provider<NewsInfoInteractor> interactorProvider;

  public HomeNewsPresenter_Factory(Provider<NewsInfoInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static HomeNewsPresenter_Factory create(Provider<NewsInfoInteractor> interactorProvider) {
    return new HomeNewsPresenter_Factory(interactorProvider);
  }

  @Override
  public HomeNewsPresenter get() {
    // Nothing is cached: every get() constructs a new presenter, so each one has its own loading
    // flag.
    return newInstance(interactorProvider.get());
  }

  // Builds a presenter directly from an interactor without going through a provider.
  public static HomeNewsPresenter newInstance(NewsInfoInteractor interactor) {
    return new HomeNewsPresenter(interactor);
  }
}
