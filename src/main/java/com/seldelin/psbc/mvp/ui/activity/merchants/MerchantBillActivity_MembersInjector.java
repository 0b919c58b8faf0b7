/*
 * Dagger-generated injector for MerchantBillActivity. Each injectMembers call pulls one
 * MerchantBillPresenter from the provider and stores it in the activity's presenter5 field through
 * the static injectPresenter, which can also be called directly with a presenter.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantBillPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MerchantBillActivity_MembersInjector implements MembersInjector<MerchantBillActivity> {
  private final Provider<MerchantBillPresenter> presenterProvider;

  public MerchantBillActivity_MembersInjector(Provider<MerchantBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MerchantBillActivity instance) {
    // One provider get per call, so whether the instance is fresh or shared depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  // Assigns the field directly, so MerchantBillActivity.presenter5 must stay visible to this
  // package under the name in the signature string.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantBillActivity.presenter5")
  public static void injectPresenter(MerchantBillActivity instance, MerchantBillPresenter presenter) {
    instance.presenter5 = presenter;
  }
}
