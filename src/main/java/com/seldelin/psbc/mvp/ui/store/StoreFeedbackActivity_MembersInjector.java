/*
 * Dagger injection helper that gives StoreFeedbackActivity its FeedbackPresenter by assigning the
 * activity's presenter field.
 */
package com.seldelin.psbc.mvp.ui.store;

import com.seldelin.psbc.mvp.presenter.FeedbackPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StoreFeedbackActivity_MembersInjector {
  /**
   * The target field must stay visible to this package, because the assignment below writes it
   * directly.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.store.StoreFeedbackActivity.presenter")
  public static void injectFeedbackPresenter(StoreFeedbackActivity instance,
      FeedbackPresenter feedbackPresenter) {
    instance.presenter = feedbackPresenter;
  }
}
