/*
 * Dagger-generated helper that assigns the injected PayPasswordPresenter to TabActivity's
 * payPasswordPresenter by direct field access, so that field must stay non-private.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.TabActivity.presenter")
  public static void injectPayPasswordPresenter(TabActivity instance,
      PayPasswordPresenter presenter) {
    instance.payPasswordPresenter = presenter;
  }
}
