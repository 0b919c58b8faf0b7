/*
 * Dagger factory for ClassifyPresenter. get() resolves a ClassifyApi from interactorProvider on
 * every call and passes it to newInstance, yielding a new presenter each time. create() wraps a
 * provider in a new factory, and newInstance() skips the provider when a ClassifyApi is already at
 * hand.
 */
package com.seldelin.psbc.mvp.presenter;

import api.ClassifyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClassifyPresenter_Factory implements Factory<ClassifyPresenter> {
  private final Provider<ClassifyApi> interactorProvider;

  public ClassifyPresenter_Factory(Provider<ClassifyApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ClassifyPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static ClassifyPresenter_Factory create(Provider<ClassifyApi> interactorProvider) {
    return new ClassifyPresenter_Factory(interactorProvider);
  }

  public static ClassifyPresenter newInstance(ClassifyApi interactor) {
    return new ClassifyPresenter(interactor);
  }
}
