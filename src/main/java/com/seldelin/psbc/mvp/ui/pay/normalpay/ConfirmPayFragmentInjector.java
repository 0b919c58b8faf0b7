/*
 * Assigns a RechargePresenter to the package-visible rechargePresenter field of a
 * ConfirmPayFragment, the member-injection step Dagger runs for that field.
 */
package com.seldelin.psbc.mvp.ui.pay.normalpay;

import com.seldelin.psbc.mvp.presenter.RechargePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConfirmPayFragmentInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.normalpay.ConfirmPayFragment.rechargePresenter")
    public static void injectRechargePresenter(ConfirmPayFragment injectInstance,
            RechargePresenter presenter) {
        // Plain assignment with no null check, so a null presenter is stored as null.
        injectInstance.rechargePresenter = presenter;
    }
}
