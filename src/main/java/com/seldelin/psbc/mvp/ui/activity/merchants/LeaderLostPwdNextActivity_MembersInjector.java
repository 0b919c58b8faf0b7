/*
 * Dagger-generated injector that fills LeaderLostPwdNextActivity.presenter. injectMembers asks the
 * provider for an instance and assigns it through the static injectPresenter, which writes the
 * package-visible field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.LeaderLostPwdNextPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LeaderLostPwdNextActivity_MembersInjector implements MembersInjector<LeaderLostPwdNextActivity> {
  private final Provider<LeaderLostPwdNextPresenter> presenterProvider;

  public LeaderLostPwdNextActivity_MembersInjector(Provider<LeaderLostPwdNextPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LeaderLostPwdNextActivity instance) {
    // Calls get once per injection, so whether activities share a presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdNextActivity.presenter")
  public static void injectPresenter(LeaderLostPwdNextActivity instance, LeaderLostPwdNextPresenter presenter) {
    instance.presenter = presenter;
  }
}
