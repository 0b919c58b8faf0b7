/*
 * Dagger factory producing PushMessageApi objects from an ApiService provider. Neither the factory
 * nor its static helpers keep any instance they create.
 */
package com.seldelin.psbc.mvp.interactor;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.PushMessageApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BirthdayDialogInteractor_Factory implements Factory<PushMessageApi> {
  private final Provider<ApiService> apiServiceProvider;

  public BirthdayDialogInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PushMessageApi get() {
    // Each call asks the provider again and builds a new PushMessageApi, so any sharing of
    // instances must come from the provider or the component, not from this class.
    return newInstance(apiServiceProvider.get());
  }

  public static BirthdayDialogInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new BirthdayDialogInteractor_Factory(apiServiceProvider);
  }

  public static PushMessageApi newInstance(ApiService apiService) {
    return new PushMessageApi(apiService);
  }
}
