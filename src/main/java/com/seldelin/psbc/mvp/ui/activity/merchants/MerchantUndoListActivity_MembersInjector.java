/*
 * Sets the presenter field of MerchantUndoListActivity from a Provider each time members are
 * injected. Whether each call gets a new or a shared instance depends on the provider's scope. The
 * static injectPresenter does the assignment without needing an injector instance.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantBillPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MerchantUndoListActivity_MembersInjector implements MembersInjector<MerchantUndoListActivity> {
  private final Provider<MerchantBillPresenter> presenterProvider;

  public MerchantUndoListActivity_MembersInjector(Provider<MerchantBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MerchantUndoListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantUndoListActivity.presenter")
  public static void injectPresenter(MerchantUndoListActivity instance,
      MerchantBillPresenter presenter) {
    // The field is assigned directly, so it must not be private.
    instance.presenter = presenter;
  }
}
