/*
 * Dagger-generated helper that sets SelectCompanyListActivity's loginPresenter by plain field
 * assignment, which is why that field cannot be private.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.LoginPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectCompanyListActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.SelectCompanyListActivity.loginPresenter")
  public static void injectLoginPresenter(SelectCompanyListActivity instance,
      LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
