package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.AccountInfoApi;

/**
 * Dagger factory. Each get() gets an AccountInfoApi from the provider and returns a new presenter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<AccountInfoApi> interactorProvider;

  public UserInfoPresenter_Factory(Provider<AccountInfoApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInfoPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static UserInfoPresenter_Factory create(Provider<AccountInfoApi> interactorProvider) {
    return new UserInfoPresenter_Factory(interactorProvider);
  }

  /**
   * Builds the presenter straight from an AccountInfoApi instance, without a provider.
   */
  public static UserInfoPresenter newInstance(AccountInfoApi interactor) {
    return new UserInfoPresenter(interactor);
  }
}
