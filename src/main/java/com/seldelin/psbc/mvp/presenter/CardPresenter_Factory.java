/*
 * Dagger factory for CardPresenter. get() asks interactorProvider for a BankCardApi on each call
 * and hands it to newInstance, so every get() returns a new presenter rather than a shared one.
 * create() only wraps the provider, and newInstance() builds a presenter from a BankCardApi that
 * is already resolved.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BankCardApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CardPresenter_Factory implements Factory<CardPresenter> {
  private final Provider<BankCardApi> interactorProvider;

  public CardPresenter_Factory(Provider<BankCardApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CardPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static CardPresenter_Factory create(Provider<BankCardApi> interactorProvider) {
    return new CardPresenter_Factory(interactorProvider);
  }

  public static CardPresenter newInstance(BankCardApi interactor) {
    return new CardPresenter(interactor);
  }
}
