/*
 * Stores the given MerchantMsgReadPresenter in the read screen's package-private presenter field,
 * replacing any earlier value; it is a plain assignment with no null check.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantMsgReadPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class MerchantMsgReadActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgReadActivity.presenter")
  public static void injectPresenter(MerchantMsgReadActivity instance,
      MerchantMsgReadPresenter presenter) {
    instance.presenter = presenter;
  }
}
