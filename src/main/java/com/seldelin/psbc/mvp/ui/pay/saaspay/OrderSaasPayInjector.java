/*
 * Static Dagger-style member-injection helpers for OrderSaasPayActivity. Each call writes one
 * presenter, either PayPresenter or PayPasswordPresenter, straight into the activity's
 * package-visible field, with no null check, overwriting any earlier value.
 */
package com.seldelin.psbc.mvp.ui.pay.saaspay;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;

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
public final class OrderSaasPayInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.saaspay.OrderSaasPayActivity.payPresenter")
  public static void injectPayPresenter(OrderSaasPayActivity instance, PayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.saaspay.OrderSaasPayActivity.presenter")
  public static void injectPasswordPresenter(OrderSaasPayActivity instance,
      PayPasswordPresenter passwordPresenter) {
    instance.passwordPresenter = passwordPresenter;
  }
}
