/*
 * Builds PayPresenter instances for Dagger. get asks the stored provider for a PayApi on every
 * call and hands it to newInstance, which calls the constructor. create makes a new factory around
 * the given provider each time.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.PayApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final Provider<PayApi> interactorProvider;

  public PayPresenter_Factory(Provider<PayApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PayPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static PayPresenter_Factory create(Provider<PayApi> interactorProvider) {
    return new PayPresenter_Factory(interactorProvider);
  }

  public static PayPresenter newInstance(PayApi interactor) {
    return new PayPresenter(interactor);
  }
}
