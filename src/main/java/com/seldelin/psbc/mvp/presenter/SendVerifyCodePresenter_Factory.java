/*
 * Builds SendVerifyCodePresenter for Dagger through the Factory interface. get() asks the provider
 * for a VerifyApi on each call and passes it to newInstance, so every call returns a new
 * presenter.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.VerifyApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendVerifyCodePresenter_Factory implements Factory<SendVerifyCodePresenter> {
  private final Provider<VerifyApi> interactorProvider;

  public SendVerifyCodePresenter_Factory(Provider<VerifyApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SendVerifyCodePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static SendVerifyCodePresenter_Factory create(Provider<VerifyApi> interactorProvider) {
    return new SendVerifyCodePresenter_Factory(interactorProvider);
  }

  /**
   * Calls the injected constructor, which only stores the VerifyApi.
   */
  public static SendVerifyCodePresenter newInstance(VerifyApi interactor) {
    return new SendVerifyCodePresenter(interactor);
  }
}
