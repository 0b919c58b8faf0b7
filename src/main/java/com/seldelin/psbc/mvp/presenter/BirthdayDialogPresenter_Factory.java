/*
 * Produces BirthdayDialogPresenter objects for dependency injection from a PushMessageApi supplied
 * by a Provider. get() takes an API from the provider and passes it to newInstance, which builds a
 * new presenter on every call. create wraps a provider in this factory, and newInstance constructs
 * from an API the caller already has.
 */
package com.seldelin.psbc.mvp.presenter;

import api.PushMessageApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BirthdayDialogPresenter_Factory implements Factory<BirthdayDialogPresenter> {
  private final Provider<PushMessageApi> interactorProvider;

  public BirthdayDialogPresenter_Factory(Provider<PushMessageApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BirthdayDialogPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static BirthdayDialogPresenter_Factory create(Provider<PushMessageApi> interactorProvider) {
    return new BirthdayDialogPresenter_Factory(interactorProvider);
  }

  public static BirthdayDialogPresenter newInstance(PushMessageApi interactor) {
    return new BirthdayDialogPresenter(interactor);
  }
}
