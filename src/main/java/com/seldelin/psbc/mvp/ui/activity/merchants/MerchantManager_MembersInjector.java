/*
 * Static setters that place two presenters into package-private fields of a MerchantManager
 * screen. Each call simply overwrites its own field, with no null check and no required order
 * between the two.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantManagerPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class MerchantManager_MembersInjector {
  /**
   * The MerchantUserInfoPresenter goes into field userInfoPresenter, and the
   * MerchantManagerPresenter goes into managerPresenter.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager.userInfoPresenter")
  public static void injectUserInfoPresenter(MerchantManager instance,
      MerchantUserInfoPresenter userInfoPresenter) {
    instance.userInfoPresenter = userInfoPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager.managerPresenter")
  public static void injectManagerPresenter(MerchantManager instance,
      MerchantManagerPresenter managerPresenter) {
    // Independent of injectUserInfoPresenter; calling only one of them leaves the other field
    // unchanged.
    instance.managerPresenter = managerPresenter;
  }
}
