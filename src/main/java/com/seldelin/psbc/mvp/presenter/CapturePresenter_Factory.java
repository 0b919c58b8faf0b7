/*
 * Dagger factory for CapturePresenter: create wraps an interactor provider, and each get()
 * resolves an interactor from it and builds a new presenter through newInstance.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.CaptureInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CapturePresenter_Factory implements Factory<CapturePresenter> {
  private final Provider<CaptureInteractor> interactorProvider;

  public CapturePresenter_Factory(Provider<CaptureInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static CapturePresenter_Factory create(Provider<CaptureInteractor> interactorProvider) {
    return new CapturePresenter_Factory(interactorProvider);
  }

  @Override
  public CapturePresenter get() {
    // A new presenter is built on every call; whether the interactor is shared depends on how its
    // provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static CapturePresenter newInstance(CaptureInteractor interactor) {
    return new CapturePresenter(interactor);
  }
}
