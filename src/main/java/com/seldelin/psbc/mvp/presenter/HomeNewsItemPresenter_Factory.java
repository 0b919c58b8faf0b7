/*
 * Supplies HomeNewsItemPresenter instances to Dagger by pulling a NewsInfoInteractor from the held
 * provider and passing it to the constructor.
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
public final class HomeNewsItemPresenter_Factory implements Factory<HomeNewsItemPresenter> {
  private final Provider<NewsInfoInteractor> interactorProvider;

  public HomeNewsItemPresenter_Factory(Provider<NewsInfoInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static HomeNewsItemPresenter_Factory create(
      Provider<NewsInfoInteractor> interactorProvider) {
    return new HomeNewsItemPresenter_Factory(interactorProvider);
  }

  @Override
  public HomeNewsItemPresenter get() {
    // Each call builds a new presenter, so two get() calls give two distinct presenters. They
    // share an interactor only if the provider returns the same one.
    return newInstance(interactorProvider.get());
  }

  // Builds a presenter from an interactor already in hand, without going through a provider.
  public static HomeNewsItemPresenter newInstance(NewsInfoInteractor interactor) {
    return new HomeNewsItemPresenter(interactor);
  }
}
