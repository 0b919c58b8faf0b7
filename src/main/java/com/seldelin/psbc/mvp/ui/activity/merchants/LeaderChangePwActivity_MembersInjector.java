/*
 * Member injector that fills the two @Inject presenter fields of LeaderChangePwActivity.
 * injectMembers pulls one value from each provider and hands it to the matching static setter,
 * which writes the package-visible field directly.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.LeaderChangePwPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LeaderChangePwActivity_MembersInjector implements MembersInjector<LeaderChangePwActivity> {
  private final Provider<LeaderChangePwPresenter> pwPresenterProvider;

  private final Provider<MerchantUserInfoPresenter> presenterProvider;

  public LeaderChangePwActivity_MembersInjector(
      Provider<LeaderChangePwPresenter> pwPresenterProvider,
      Provider<MerchantUserInfoPresenter> presenterProvider) {
    // The providers are only stored here and are not queried until injectMembers runs.
    this.pwPresenterProvider = pwPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LeaderChangePwActivity instance) {
    // The change-password presenter is set before the user-info presenter. Each get call asks its
    // provider anew, so the component's scoping decides whether an instance is shared.
    injectPwPresenter(instance, pwPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.LeaderChangePwActivity.pwPresenter")
  public static void injectPwPresenter(LeaderChangePwActivity instance,
      LeaderChangePwPresenter pwPresenter) {
    instance.pwPresenter = pwPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.LeaderChangePwActivity.presenter")
  public static void injectPresenter(LeaderChangePwActivity instance,
      MerchantUserInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
