/*
 * Puts a MerchantBillPresenter straight into MerchantInfoActivity's presenter field, so that field
 * must stay visible within this package. Each injectMembers call asks the provider for an instance
 * again. injectPresenter can also be called on its own with a presenter that is already built.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantBillPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantInfoActivity_MembersInjector implements MembersInjector<MerchantInfoActivity> {
  private final Provider<MerchantBillPresenter> presenterProvider;

  public MerchantInfoActivity_MembersInjector(Provider<MerchantBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MerchantInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoActivity.presenter")
  public static void injectPresenter(MerchantInfoActivity instance, MerchantBillPresenter presenter) {
    instance.presenter = presenter;
  }
}
