/*
 * Assigns a supplied UserInfoPresenter to PickUpGoodsActivity's userInfoPresenter field, which is
 * the injection step behind that activity's @Inject field.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class PickUpGoodsActivity_MembersInjector {

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.PickUpGoodsActivity.presenter")
  public static void injectUserInfoPresenter(PickUpGoodsActivity instance,
      UserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }
}
