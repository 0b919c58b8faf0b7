/*
 * Builds IdentifyAuthPresenter for Dagger from a provider of IdentityApi. get() pulls an
 * IdentityApi from the provider each time and constructs a new presenter through newInstance.
 * create() wraps a provider, and newInstance makes a presenter straight from an IdentityApi.
 */
package com.seldelin.psbc.mvp.presenter;

import api.IdentityApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class IdentifyAuthPresenter_Factory implements Factory<IdentifyAuthPresenter> {
  private final Provider<IdentityApi> interactorProvider;

  public IdentifyAuthPresenter_Factory(Provider<IdentityApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IdentifyAuthPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static IdentifyAuthPresenter_Factory create(Provider<IdentityApi> interactorProvider) {
    return new IdentifyAuthPresenter_Factory(interactorProvider);
  }

  public static IdentifyAuthPresenter newInstance(IdentityApi interactor) {
    return new IdentifyAuthPresenter(interactor);
  }
}
