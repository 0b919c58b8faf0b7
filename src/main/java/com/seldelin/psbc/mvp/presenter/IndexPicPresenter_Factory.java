/*
 * Provides IndexPicPresenter instances for Dagger, each built from an AdvInteractor read from the
 * stored provider.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.AdvInteractor;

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
public final class IndexPicPresenter_Factory implements Factory<IndexPicPresenter> {
  private final Provider<AdvInteractor> interactorProvider;

  public IndexPicPresenter_Factory(Provider<AdvInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IndexPicPresenter get() {
    // The provider is queried on each call and a new presenter is constructed, so this factory
    // never caches a presenter.
    return newInstance(interactorProvider.get());
  }

  public static IndexPicPresenter_Factory create(Provider<AdvInteractor> interactorProvider) {
    return new IndexPicPresenter_Factory(interactorProvider);
  }

  // Direct construction path that bypasses the provider.
  public static IndexPicPresenter newInstance(AdvInteractor interactor) {
    return new IndexPicPresenter(interactor);
  }
}
