/*
 * Stores the given MerchantMsgPresenter in the screen's package-private presenter field,
 * overwriting any earlier value without checks.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantMsgPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class MerchantMsgActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgActivity.presenter")
  public static void injectPresenter(MerchantMsgActivity instance,
      MerchantMsgPresenter presenter) {
    instance.presenter = presenter;
  }
}
