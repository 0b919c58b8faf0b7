/*
 * Lets Dagger build PayReversePresenter objects. create stores a provider of PayReverseInteractor.
 * Each get() takes an interactor from it and constructs a new presenter through
 * newPayReversePresenter, a static helper that can also be called directly.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.PayReverseInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PayReversePresenter_Factory implements Factory<PayReversePresenter> {
  /**
   * Holding the provider defers interactor lookup until get() is called.
   */
  private final Provider<PayReverseInteractor> interactorProvider;

  public PayReversePresenter_Factory(Provider<PayReverseInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static PayReversePresenter_Factory create(
      Provider<PayReverseInteractor> interactorProvider) {
    return new PayReversePresenter_Factory(interactorProvider);
  }

  public static PayReversePresenter newPayReversePresenter(PayReverseInteractor interactor) {
    return new PayReversePresenter(interactor);
  }

  @Override
  public PayReversePresenter get() {
    return newPayReversePresenter(interactorProvider.get());
  }
}
