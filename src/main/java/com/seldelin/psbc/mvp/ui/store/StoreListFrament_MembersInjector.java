/*
 * Dagger injection helper for StoreListFrament that assigns a StoreListPresenter to its
 * storeListPresenter field.
 */
package com.seldelin.psbc.mvp.ui.store;

import com.seldelin.psbc.mvp.presenter.StoreListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StoreListFrament_MembersInjector {
  /**
   * The field name here differs from the activities' presenter field, and the annotation must
   * match it exactly.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.store.StoreListFrament.storeListPresenter")
  public static void injectListPresenter(StoreListFrament instance,
      StoreListPresenter listPresenter) {
    instance.storeListPresenter = listPresenter;
  }
}
