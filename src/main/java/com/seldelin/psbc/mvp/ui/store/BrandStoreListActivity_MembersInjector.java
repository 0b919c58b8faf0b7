/*
 * Dagger injection helper for BrandStoreListActivity that assigns a StoreListPresenter to the
 * activity's presenter field.
 */
package com.seldelin.psbc.mvp.ui.store;

import com.seldelin.psbc.mvp.presenter.StoreListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BrandStoreListActivity_MembersInjector {
  /**
   * The annotation names the exact field written, so renaming that field in the activity breaks
   * this assignment.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity.presenter")
  public static void injectListPresenter(BrandStoreListActivity instance,
      StoreListPresenter listPresenter) {
    instance.presenter = listPresenter;
  }
}
