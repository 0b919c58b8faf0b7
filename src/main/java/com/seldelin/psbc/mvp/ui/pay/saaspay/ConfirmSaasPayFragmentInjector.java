/*
 * Writes a RechargePresenter into the package-visible rechargePresenter field of a
 * ConfirmSaasPayFragment, the static member-injection helper Dagger generates for that field. It
 * does no null check and overwrites any value already there.
 */
package com.seldelin.psbc.mvp.ui.pay.saaspay;

import com.seldelin.psbc.mvp.presenter.RechargePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmSaasPayFragmentInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.saaspay.ConfirmSaasPayFragment.rechargePresenter")
  public static void injectRechargePresenter(ConfirmSaasPayFragment instance,
      RechargePresenter rechargePresenter) {
    instance.rechargePresenter = rechargePresenter;
  }
}
