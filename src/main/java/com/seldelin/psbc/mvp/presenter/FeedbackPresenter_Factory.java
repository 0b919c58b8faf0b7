/*
 * Constructs FeedbackPresenter for Dagger from a provider of FeedbackApi. Each get() call pulls a
 * FeedbackApi from the provider and passes it through newInstance, so each call returns a new
 * presenter. create() wraps a provider, and newInstance takes a FeedbackApi directly.
 */
package com.seldelin.psbc.mvp.presenter;

import api.FeedbackApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<FeedbackApi> interactorProvider;

  public FeedbackPresenter_Factory(Provider<FeedbackApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static FeedbackPresenter_Factory create(Provider<FeedbackApi> interactorProvider) {
    return new FeedbackPresenter_Factory(interactorProvider);
  }

  public static FeedbackPresenter newInstance(FeedbackApi interactor) {
    return new FeedbackPresenter(interactor);
  }
}
