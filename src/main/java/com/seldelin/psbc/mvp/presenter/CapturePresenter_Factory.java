package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.CaptureInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CapturePresenter_Factory implements Factory<CapturePresenter> {
  private Provider<CaptureInteractor> interactorProvider;

  @Override
  public CapturePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static CapturePresenter newInstance(CaptureInteractor interactor) {
    return new CapturePresenter(interactor);
  }
}
