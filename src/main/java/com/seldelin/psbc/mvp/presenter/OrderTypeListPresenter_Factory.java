/*
 * Lets Dagger build OrderTypeListPresenter objects. create wraps a provider of
 * OrderTypeInteractor. Each get() takes an interactor from that provider and hands it to the
 * static newInstance, which returns a new presenter; callers holding an interactor can use
 * newInstance directly.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.OrderTypeInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OrderTypeListPresenter_Factory implements Factory<OrderTypeListPresenter> {
  /**
   * The provider is stored so the interactor is resolved only when get() runs.
   */
  private final Provider<OrderTypeInteractor> interactorProvider;

  public OrderTypeListPresenter_Factory(Provider<OrderTypeInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static OrderTypeListPresenter_Factory create(
      Provider<OrderTypeInteractor> interactorProvider) {
    return new OrderTypeListPresenter_Factory(interactorProvider);
  }

  public static OrderTypeListPresenter newInstance(OrderTypeInteractor interactor) {
    return new OrderTypeListPresenter(interactor);
  }

  @Override
  public OrderTypeListPresenter get() {
    return newInstance(interactorProvider.get());
  }
}
