/*
 * Dagger-generated factory for UploadFilePresenter. get() asks the injected Provider for an
 * ApiService on each call and passes it to newInstance, so every call returns a new presenter
 * built with whatever service the provider supplies.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.di.ApiService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UploadFilePresenter_Factory implements Factory<UploadFilePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public UploadFilePresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UploadFilePresenter get() {
    // Creates a new presenter on every call; none is kept.
    return newInstance(apiServiceProvider.get());
  }

  public static UploadFilePresenter_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UploadFilePresenter_Factory(apiServiceProvider);
  }

  public static UploadFilePresenter newInstance(ApiService apiService) {
    return new UploadFilePresenter(apiService);
  }
}
