/*
 * Member injector for LeaderLostPwdActivity. injectMembers takes one presenter from each provider
 * and passes it to a static setter that assigns the package-visible field: the lost-password
 * presenter goes to mPresenter and the user-info presenter to presenter.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.LeaderLostPwdPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderLostPwdActivity_MembersInjector implements MembersInjector<LeaderLostPwdActivity> {
  private final Provider<LeaderLostPwdPresenter> lostPwdPresenterProvider;

  private final Provider<MerchantUserInfoPresenter> merchantUserInfoPresenterProvider;

  public LeaderLostPwdActivity_MembersInjector(
      Provider<LeaderLostPwdPresenter> lostPwdPresenterProvider,
      Provider<MerchantUserInfoPresenter> merchantUserInfoPresenterProvider) {
    // The providers are only stored here and are not queried until injectMembers runs.
    this.lostPwdPresenterProvider = lostPwdPresenterProvider;
    this.merchantUserInfoPresenterProvider = merchantUserInfoPresenterProvider;
  }

  @Override
  public void injectMembers(LeaderLostPwdActivity instance) {
    // mPresenter is filled before presenter. Whether each provider call returns a shared instance
    // depends on how the component scopes it.
    injectLostPwdPresenter(instance, lostPwdPresenterProvider.get());
    injectMerchantPresenter(instance, merchantUserInfoPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdActivity.mPresenter")
  public static void injectLostPwdPresenter(LeaderLostPwdActivity instance,
      LeaderLostPwdPresenter lostPwdPresenter) {
    instance.mPresenter = lostPwdPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdActivity.presenter")
  public static void injectMerchantPresenter(LeaderLostPwdActivity instance,
      MerchantUserInfoPresenter merchantUserInfoPresenter) {
    instance.presenter = merchantUserInfoPresenter;
  }
}
