/*
 * Dagger-generated factory for UpdateUserInfoPresenter. get() fetches a UserProfileApi from the
 * injected Provider on each call and hands it to newInstance, which always constructs a new
 * presenter. The static create and newInstance methods give access without an existing factory
 * instance.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.UserProfileApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateUserInfoPresenter_Factory implements Factory<UpdateUserInfoPresenter> {
  private final Provider<UserProfileApi> interactorProvider;

  public UpdateUserInfoPresenter_Factory(Provider<UserProfileApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UpdateUserInfoPresenter get() {
    // No caching: each call yields a separate presenter.
    return newInstance(interactorProvider.get());
  }

  public static UpdateUserInfoPresenter_Factory create(Provider<UserProfileApi> interactorProvider) {
    return new UpdateUserInfoPresenter_Factory(interactorProvider);
  }

  public static UpdateUserInfoPresenter newInstance(UserProfileApi interactor) {
    return new UpdateUserInfoPresenter(interactor);
  }
}
