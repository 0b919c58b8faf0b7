/*
 * Dagger injection helper that assigns a StoreDetailPresenter to the presenter field of
 * StoreDetailActivity.
 */
package com.seldelin.psbc.mvp.ui.store;

import com.seldelin.psbc.mvp.presenter.StoreDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StoreDetailActivity_MembersInjector {
  /**
   * The annotation's string must match the activity's field path, because the assignment below
   * writes that field directly.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.store.StoreDetailActivity.presenter")
  public static void injectDetailPresenter(StoreDetailActivity instance,
      StoreDetailPresenter detailPresenter) {
    instance.presenter = detailPresenter;
  }
}
