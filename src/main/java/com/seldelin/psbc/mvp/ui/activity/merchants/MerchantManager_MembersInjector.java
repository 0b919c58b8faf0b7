package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantManagerPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets both injected presenters of MerchantManager, one field per method.
 */
@DaggerGenerated
public final class MerchantManager_MembersInjector implements MembersInjector<MerchantManager> {
  /**
   * Method names do not follow field names. The MerchantUserInfoPresenter goes into field
   * presenter, and the MerchantManagerPresenter goes into mPresenter.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager.presenter")
  public static void injectUserInfoPresenter(MerchantManager instance,
      MerchantUserInfoPresenter userInfoPresenter) {
    instance.presenter = userInfoPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager.mPresenter")
  public static void injectManagerPresenter(MerchantManager instance,
      MerchantManagerPresenter managerPresenter) {
    instance.mPresenter = managerPresenter;
  }
}
