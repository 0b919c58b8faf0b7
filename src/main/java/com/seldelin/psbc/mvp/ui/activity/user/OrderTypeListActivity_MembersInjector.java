/*
 * Assigns a supplied OrderTypeListPresenter to the activity's presenter field, which is the
 * injection step behind that @Inject field in OrderTypeListActivity.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.OrderTypeListPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class OrderTypeListActivity_MembersInjector {

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.OrderTypeListActivity.recordPresenter")
  public static void injectPresenter(OrderTypeListActivity instance, OrderTypeListPresenter presenter) {
    instance.presenter = presenter;
  }
}
