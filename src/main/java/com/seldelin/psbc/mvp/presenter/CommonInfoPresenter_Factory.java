/*
 * Dagger factory for CommonInfoPresenter: create wraps an interactor provider, and each get()
 * resolves an interactor from it and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.CommonInfoInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonInfoPresenter_Factory implements Factory<CommonInfoPresenter> {
  private final Provider<CommonInfoInteractor> interactorProvider;

  public CommonInfoPresenter_Factory(Provider<CommonInfoInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CommonInfoPresenter get() {
    // A new presenter is built on every call. Whether the interactor instance is shared between
    // presenters depends on how its provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static CommonInfoPresenter_Factory create(
      Provider<CommonInfoInteractor> interactorProvider) {
    return new CommonInfoPresenter_Factory(interactorProvider);
  }

  public static CommonInfoPresenter newInstance(CommonInfoInteractor interactor) {
    return new CommonInfoPresenter(interactor);
  }
}
