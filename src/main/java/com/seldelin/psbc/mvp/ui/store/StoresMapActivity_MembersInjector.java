/*
 * Dagger injection helper that assigns a StoreListPresenter to StoresMapActivity's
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
public final class StoresMapActivity_MembersInjector {
  /**
   * The annotation records the written field, so that field must keep this name and stay visible
   * to this package.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.store.StoresMapActivity.storeListPresenter")
  public static void injectListPresenter(StoresMapActivity instance,
      StoreListPresenter listPresenter) {
    instance.storeListPresenter = listPresenter;
  }
}
