/*
 * Sets the pay setting activity's payPasswordPresenter field. injectMembers pulls one presenter
 * from the provider stored at construction and passes it to the static injectPayPasswordPresenter,
 * the only place here that writes the field.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PaySettingActivityMembersInjector implements MembersInjector<PaySettingActivity> {
  @Override
  public void injectMembers(PaySettingActivity instance) {
    // The provider field is named mPresenterProvider, but what it supplies lands in
    // payPasswordPresenter, not in a field called mPresenter.
    injectPayPasswordPresenter(instance, mPresenterProvider.get());
  }

  private final Provider<PayPasswordPresenter> mPresenterProvider;

  public PaySettingActivityMembersInjector(Provider<PayPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.PaySettingActivity.payPasswordPresenter")
  public static void injectPayPasswordPresenter(
      PaySettingActivity instance, PayPasswordPresenter payPasswordPresenter) {
    instance.payPasswordPresenter = payPasswordPresenter;
  }
}
