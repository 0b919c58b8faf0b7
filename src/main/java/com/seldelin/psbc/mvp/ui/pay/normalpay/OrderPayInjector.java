/*
 * Assigns the two presenter fields that OrderPayActivity receives through Dagger member injection.
 * Each annotation string names the field its method fills; both fields must be package-visible for
 * the direct assignment to compile.
 */
package com.seldelin.psbc.mvp.ui.pay.normalpay;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class OrderPayInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity.payPresenter")
    public static void injectPayPresenter(OrderPayActivity injectInstance,
                                          PayPresenter presenter) {
        // Fills the field that placeOrder and all payment requests use.
        injectInstance.payPresenter = presenter;
    }

    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity.presenter")
    public static void injectPasswordPresenter(OrderPayActivity injectInstance,
                                                  PayPasswordPresenter presenter) {
        // Fills the field used for pay-password status and attached as the view's presenter in
        // initData.
        injectInstance.presenter = presenter;
    }

}
