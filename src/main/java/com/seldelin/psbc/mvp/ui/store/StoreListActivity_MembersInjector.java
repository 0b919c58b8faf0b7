/*
 * Dagger injection helper that assigns a StoreListPresenter to StoreListActivity's presenter
 * field.
 */
package com.seldelin.psbc.mvp.ui.store;

import com.seldelin.psbc.mvp.presenter.StoreListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StoreListActivity_MembersInjector {
  /**
   * The annotation records the injected field; the method body does a plain field write with no
   * checks.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.store.StoreListActivity.presenter")
  public static void injectListPresenter(StoreListActivity instance,
      StoreListPresenter listPresenter) {
    instance.presenter = listPresenter;
  }
}
