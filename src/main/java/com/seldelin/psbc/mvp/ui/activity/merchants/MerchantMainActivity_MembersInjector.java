package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.CapturePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Writes a CapturePresenter straight into MerchantMainActivity's presenter8 field, so that field
 * must stay visible within this package. Each injection asks the provider again.
 */
@DaggerGenerated
public final class MerchantMainActivity_MembersInjector implements MembersInjector<MerchantMainActivity> {
  private final Provider<CapturePresenter> presenterProvider;

  public MerchantMainActivity_MembersInjector(Provider<CapturePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MerchantMainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMainActivity.presenter8")
  public static void injectPresenter(MerchantMainActivity instance, CapturePresenter presenter) {
    instance.presenter8 = presenter;
  }
}
