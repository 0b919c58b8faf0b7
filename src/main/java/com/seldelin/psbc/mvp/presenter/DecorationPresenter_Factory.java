/*
 * Dagger factory for DecorationPresenter. get() asks interactorProvider for a DecorateApi on each
 * call and hands it to newInstance, so every call produces a separate presenter. create() just
 * wraps the provider, and newInstance() builds straight from a DecorateApi supplied by the caller.
 */
package com.seldelin.psbc.mvp.presenter;

import api.DecorateApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DecorationPresenter_Factory implements Factory<DecorationPresenter> {
  private final Provider<DecorateApi> interactorProvider;

  public DecorationPresenter_Factory(Provider<DecorateApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DecorationPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static DecorationPresenter_Factory create(Provider<DecorateApi> interactorProvider) {
    return new DecorationPresenter_Factory(interactorProvider);
  }

  public static DecorationPresenter newInstance(DecorateApi interactor) {
    return new DecorationPresenter(interactor);
  }
}
