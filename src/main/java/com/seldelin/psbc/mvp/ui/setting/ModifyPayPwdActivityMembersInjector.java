/*
 * Sets the pay password presenter on the modify pay password activity. The presenter is fetched
 * from the stored provider inside injectMembers and assigned through the static injectPresenter.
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
public final class ModifyPayPwdActivityMembersInjector implements MembersInjector<ModifyPayPwdActivity> {
  @Override
  public void injectMembers(ModifyPayPwdActivity instance) {
    // Each call fetches again, so repeated injection replaces the presenter instead of keeping the
    // first one.
    injectPresenter(instance, mPresenterProvider.get());
  }

  private final Provider<PayPasswordPresenter> mPresenterProvider;

  public ModifyPayPwdActivityMembersInjector(
      Provider<PayPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.ModifyPayPwdActivity.presenter")
  public static void injectPresenter(ModifyPayPwdActivity instance, PayPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
