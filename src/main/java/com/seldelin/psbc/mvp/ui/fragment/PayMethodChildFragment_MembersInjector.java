/*
 * Fills the rechargePresenter field of a PayMethodChildFragment with a RechargePresenter taken
 * from a provider, as an implementation of Dagger's MembersInjector.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.RechargePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PayMethodChildFragment_MembersInjector implements MembersInjector<PayMethodChildFragment> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<RechargePresenter> rechargePresenterProvider;

  public PayMethodChildFragment_MembersInjector(Provider<RechargePresenter> rechargePresenterProvider) {
    this.rechargePresenterProvider = rechargePresenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so whether fragments share one presenter
   * depends on how the binding is scoped.
   */
  @Override
  public void injectMembers(PayMethodChildFragment instance) {
    injectRechargePresenter(instance, rechargePresenterProvider.get());
  }

  /**
   * Writes rechargePresenter directly, so that field must stay non-private and reachable from this
   * package; the annotation names the target field.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.PayMethodChildFragment.rechargePresenter")
  public static void injectRechargePresenter(PayMethodChildFragment instance,
      RechargePresenter rechargePresenter) {
    instance.rechargePresenter = rechargePresenter;
  }
}
