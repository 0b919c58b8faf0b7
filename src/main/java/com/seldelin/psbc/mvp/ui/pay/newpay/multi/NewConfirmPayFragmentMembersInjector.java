/*
 * Dagger members injector that sets the rechargePresenter field of a NewConfirmPayFragmentV1. The
 * constructor stores a provider, and injectMembers takes one RechargePresenter from it on each
 * call. It passes that presenter to the static injectPresenter, which assigns the field directly.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay.multi;

import com.seldelin.psbc.mvp.presenter.RechargePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewConfirmPayFragmentMembersInjector implements MembersInjector<NewConfirmPayFragmentV1> {
  @Override
  public void injectMembers(NewConfirmPayFragmentV1 instance) {
    // get() runs on every injection, so the provider's scope decides whether separate fragments
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<RechargePresenter> presenterProvider;

  public NewConfirmPayFragmentMembersInjector(Provider<RechargePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.newpay.multi.NewConfirmPayFragmentV1.rechargePresenter")
  public static void injectPresenter(NewConfirmPayFragmentV1 instance,
      RechargePresenter presenter) {
    instance.rechargePresenter = presenter;
  }
}
