/*
 * Builds AccountInfoApi objects for dependency injection, with the ApiService they need taken from
 * a Provider. get() fetches a service from the provider and hands it to newInstance, so each call
 * makes a new AccountInfoApi. create wraps a provider in a factory, and newInstance builds from a
 * service already in hand.
 */
package com.seldelin.psbc.mvp.interactor;

import api.AccountInfoApi;
import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserInfoInteractor_Factory implements Factory<AccountInfoApi> {
  /**
   * The factory reads this once on every get() and keeps no built object between calls.
   */
  private final Provider<ApiService> apiServiceProvider;

  public UserInfoInteractor_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AccountInfoApi get() {
    return newInstance(apiServiceProvider.get());
  }

  public static UserInfoInteractor_Factory create(Provider<ApiService> apiServiceProvider) {
    return new UserInfoInteractor_Factory(apiServiceProvider);
  }

  public static AccountInfoApi newInstance(ApiService apiService) {
    return new AccountInfoApi(apiService);
  }
}
