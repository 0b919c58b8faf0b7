/*
 * Dagger factory for GoodGroupPresenter. get() requests a ConfigApi from the stored provider on
 * each call and constructs a new presenter with it through newInstance. create() wraps a provider,
 * and newInstance builds a presenter from a ConfigApi already in hand.
 */
package com.seldelin.psbc.mvp.presenter;

import api.ConfigApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class GoodGroupPresenter_Factory implements Factory<GoodGroupPresenter> {
  private final Provider<ConfigApi> interactorProvider;

  public GoodGroupPresenter_Factory(Provider<ConfigApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GoodGroupPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static GoodGroupPresenter_Factory create(Provider<ConfigApi> interactorProvider) {
    return new GoodGroupPresenter_Factory(interactorProvider);
  }

  public static GoodGroupPresenter newInstance(ConfigApi interactor) {
    return new GoodGroupPresenter(interactor);
  }
}
