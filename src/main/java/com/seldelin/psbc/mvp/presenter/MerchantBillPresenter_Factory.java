/*
 * Provides MerchantBillPresenter instances for Dagger, giving each one a MerchantBillInteractor
 * from the stored provider.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.MerchantBillInteractor;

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
public final class MerchantBillPresenter_Factory implements Factory<MerchantBillPresenter> {
  private final Provider<MerchantBillInteractor> interactorProvider;

  public MerchantBillPresenter_Factory(Provider<MerchantBillInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  // Static way to wrap a provider in a new factory.
  public static MerchantBillPresenter_Factory create(
      Provider<MerchantBillInteractor> interactorProvider) {
    return new MerchantBillPresenter_Factory(interactorProvider);
  }

  @Override
  public MerchantBillPresenter get() {
    // Each call asks the provider again and builds a new presenter, so this factory never reuses a
    // presenter.
    return newInstance(interactorProvider.get());
  }

  // Builds a presenter straight from an interactor.
  public static MerchantBillPresenter newInstance(MerchantBillInteractor interactor) {
    return new MerchantBillPresenter(interactor);
  }
}
