/*
 * Puts a PayReversePresenter straight into MerchantInfoConfirmActivity's presenter field, so that
 * field must stay visible within this package. Each injectMembers call fetches a fresh instance
 * from the provider. injectPresenter can also be called directly with a presenter that is already
 * built.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.PayReversePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantInfoConfirmActivity_MembersInjector implements MembersInjector<MerchantInfoConfirmActivity> {
  private final Provider<PayReversePresenter> presenterProvider;

  public MerchantInfoConfirmActivity_MembersInjector(Provider<PayReversePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MerchantInfoConfirmActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoConfirmActivity.presenter")
  public static void injectPresenter(MerchantInfoConfirmActivity instance, PayReversePresenter presenter) {
    instance.presenter = presenter;
  }
}
