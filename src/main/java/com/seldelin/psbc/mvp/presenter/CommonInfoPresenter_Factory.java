package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.CommonInfoInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonInfoPresenter_Factory implements Factory<CommonInfoPresenter> {
  private Provider<CommonInfoInteractor> interactorProvider;

  @Override
  public CommonInfoPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static CommonInfoPresenter newInstance(CommonInfoInteractor interactor) {
    return new CommonInfoPresenter(interactor);
  }
}
