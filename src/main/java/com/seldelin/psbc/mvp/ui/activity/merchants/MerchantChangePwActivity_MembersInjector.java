/*
 * Dagger-generated injector for MerchantChangePwActivity. injectMembers takes one presenter from
 * pwPresenterProvider and writes it into the activity's package-visible pwPresenter field through
 * the static injectPwPresenter.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantChangePwPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MerchantChangePwActivity_MembersInjector implements MembersInjector<MerchantChangePwActivity> {
  private final Provider<MerchantChangePwPresenter> pwPresenterProvider;

  public MerchantChangePwActivity_MembersInjector(Provider<MerchantChangePwPresenter> pwPresenterProvider) {
    this.pwPresenterProvider = pwPresenterProvider;
  }

  @Override
  public void injectMembers(MerchantChangePwActivity instance) {
    // Calls get once per injection, so whether the result is shared depends on the provider's
    // scope.
    injectPwPresenter(instance, pwPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantChangePwActivity.pwPresenter")
  public static void injectPwPresenter(MerchantChangePwActivity instance,
      MerchantChangePwPresenter pwPresenter) {
    instance.pwPresenter = pwPresenter;
  }
}
