/*
 * Fills the two presenter fields of OrderPayActivity from the providers it was built with.
 * injectMembers asks each provider for an instance and assigns payPresenter first, then presenter.
 * The static methods let either field be set on its own with a ready instance.
 */
package com.seldelin.psbc.mvp.ui.activity.pay;

import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class OrderPayActivity_MembersInjector implements MembersInjector<OrderPayActivity> {
  private final Provider<PayPresenter> payPresenterProvider;

  private final Provider<PayPasswordPresenter> presenterProvider;

  public OrderPayActivity_MembersInjector(Provider<PayPresenter> payPresenterProvider,
      Provider<PayPasswordPresenter> presenterProvider) {
    this.payPresenterProvider = payPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderPayActivity instance) {
    // Each provider is asked again on every injection; whether that returns a shared or a new
    // presenter depends on how that provider is set up.
    injectPayPresenter(instance, payPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.pay.OrderPayActivity.payPresenter")
  public static void injectPayPresenter(OrderPayActivity instance, PayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.pay.OrderPayActivity.presenter")
  public static void injectPresenter(OrderPayActivity instance,
      PayPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
