/*
 * Builds PaySequencePresenter instances for Dagger. get asks the stored provider for a
 * PaySequenceApi on every call and passes it to newInstance, which calls the constructor directly.
 * create wraps the given provider in a new factory each time, and no presenter is cached.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.PaySequenceApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaySequencePresenter_Factory implements Factory<PaySequencePresenter> {
  private final Provider<PaySequenceApi> interactorProvider;

  public PaySequencePresenter_Factory(Provider<PaySequenceApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaySequencePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static PaySequencePresenter_Factory create(Provider<PaySequenceApi> interactorProvider) {
    return new PaySequencePresenter_Factory(interactorProvider);
  }

  public static PaySequencePresenter newInstance(PaySequenceApi interactor) {
    return new PaySequencePresenter(interactor);
  }
}
