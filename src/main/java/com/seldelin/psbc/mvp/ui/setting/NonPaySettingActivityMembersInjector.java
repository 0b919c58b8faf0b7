/*
 * Assigns a pay password presenter to the non-pay setting activity. The constructor keeps a
 * provider, injectMembers draws one presenter from it, and the static injectPresenter writes that
 * presenter into the field.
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
public final class NonPaySettingActivityMembersInjector implements MembersInjector<NonPaySettingActivity> {
  @Override
  public void injectMembers(NonPaySettingActivity instance) {
    // A null instance gets past the provider call, then fails with a NullPointerException at the
    // field write inside injectPresenter.
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<PayPasswordPresenter> presenterProvider;

  public NonPaySettingActivityMembersInjector(
      Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.NonPaySettingActivity.presenter")
  public static void injectPresenter(
      NonPaySettingActivity instance, PayPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
