/*
 * Dagger-generated factory for UserAccountNoPresenter. get() takes a UserAccountApi from the
 * injected Provider on each call and passes it to newInstance, which constructs a new presenter
 * every time. The static create method wraps a provider in a new factory.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.UserAccountApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserAccountNoPresenter_Factory implements Factory<UserAccountNoPresenter> {
  private final Provider<UserAccountApi> interactorProvider;

  public UserAccountNoPresenter_Factory(Provider<UserAccountApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserAccountNoPresenter get() {
    // Every call builds a separate presenter.
    return newInstance(interactorProvider.get());
  }

  public static UserAccountNoPresenter_Factory create(
      Provider<UserAccountApi> interactorProvider) {
    return new UserAccountNoPresenter_Factory(interactorProvider);
  }

  public static UserAccountNoPresenter newInstance(UserAccountApi interactor) {
    return new UserAccountNoPresenter(interactor);
  }
}
