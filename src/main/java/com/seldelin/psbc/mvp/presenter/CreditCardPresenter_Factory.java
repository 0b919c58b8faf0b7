package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.CreditCardInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditCardPresenter_Factory implements Factory<CreditCardPresenter> {
  private Provider<CreditCardInteractor> interactorProvider;

  @Override
  public CreditCardPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static CreditCardPresenter newInstance(CreditCardInteractor interactor) {
    return new CreditCardPresenter(interactor);
  }
}
