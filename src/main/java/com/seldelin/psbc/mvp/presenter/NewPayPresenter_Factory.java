/*
 * Builds NewPayPresenter instances for Dagger. get asks the stored provider for a PaymentApi on
 * every call and passes it to newInstance, which calls the constructor directly. create wraps a
 * provider in a new factory each time, and no presenter is cached here.
 */
package com.seldelin.psbc.mvp.presenter;

import api.PaymentApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewPayPresenter_Factory implements Factory<NewPayPresenter> {
  private final Provider<PaymentApi> interactorProvider;

  public NewPayPresenter_Factory(Provider<PaymentApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewPayPresenter get() {
    // The provider is asked again on each get, so every presenter gets whatever PaymentApi the
    // provider returns at that moment.
    return newInstance(interactorProvider.get());
  }

  public static NewPayPresenter_Factory create(Provider<PaymentApi> interactorProvider) {
    return new NewPayPresenter_Factory(interactorProvider);
  }

  public static NewPayPresenter newInstance(PaymentApi interactor) {
    return new NewPayPresenter(interactor);
  }
}
