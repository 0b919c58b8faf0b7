/*
 * Provides IntegralPresenter instances for Dagger, taking an IntegralInteractor from the stored
 * provider for each one.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.IntegralInteractor;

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
public final class IntegralPresenter_Factory implements Factory<IntegralPresenter> {
  private final Provider<IntegralInteractor> interactorProvider;

  public IntegralPresenter_Factory(Provider<IntegralInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IntegralPresenter get() {
    // Every get() gives a fresh presenter; whether presenters share an interactor depends on what
    // the provider returns.
    return newInstance(interactorProvider.get());
  }

  // Static creation path, equivalent to calling the constructor with the provider.
  public static IntegralPresenter_Factory create(Provider<IntegralInteractor> interactorProvider) {
    return new IntegralPresenter_Factory(interactorProvider);
  }

  public static IntegralPresenter newInstance(IntegralInteractor interactor) {
    return new IntegralPresenter(interactor);
  }
}
