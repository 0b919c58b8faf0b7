/*
 * Sets the rechargePresenter field of a NewConfirmPayFragment from a Dagger provider.
 * injectMembers takes one presenter from the provider on each call and hands it to the static
 * injectPresenter, which does only the field assignment and can also be called with a presenter
 * obtained some other way.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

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
public final class NewConfirmPayFragmentMembersInjector implements MembersInjector<NewConfirmPayFragment> {
  private final Provider<RechargePresenter> presenterProvider;

  public NewConfirmPayFragmentMembersInjector(Provider<RechargePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewConfirmPayFragment instance) {
    // A new get() is made on every call; whether that gives a shared or a fresh presenter depends
    // on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.newpay.NewConfirmPayFragment.rechargePresenter")
  public static void injectPresenter(NewConfirmPayFragment instance,
      RechargePresenter presenter) {
    instance.rechargePresenter = presenter;
  }
}
