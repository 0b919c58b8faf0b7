package com.seldelin.psbc.mvp.ui.store;

import com.seldelin.psbc.mvp.presenter.StoreDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets StoreDetailActivity.detailPresenter directly, so that field must stay non-private under
 * this name.
 */
@QualifierMetadata
@DaggerGenerated
public final class StoreDetailActivity_MembersInjector implements MembersInjector<StoreDetailActivity> {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.store.StoreDetailActivity.detailPresenter")
  public static void injectDetailPresenter(StoreDetailActivity instance,
      StoreDetailPresenter detailPresenter) {
    instance.detailPresenter = detailPresenter;
  }
}
