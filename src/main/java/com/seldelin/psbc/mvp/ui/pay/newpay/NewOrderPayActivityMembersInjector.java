/*
 * Fills the two presenter fields of a NewOrderPayActivity from two Dagger providers. injectMembers
 * asks each provider for one instance and passes it to the matching static setter, newPayPresenter
 * first and payPasswordPresenter second. The static setters only assign the field, so either one
 * can be called on its own.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

import com.seldelin.psbc.mvp.presenter.NewPayPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;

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
public final class NewOrderPayActivityMembersInjector implements MembersInjector<NewOrderPayActivity> {
  private final Provider<NewPayPresenter> payPresenterProvider;

  // Despite its generic name, this provider supplies the password presenter stored in
  // payPasswordPresenter.
  private final Provider<PayPasswordPresenter> presenterProvider;

  public NewOrderPayActivityMembersInjector(Provider<NewPayPresenter> payPresenterProvider,
      Provider<PayPasswordPresenter> presenterProvider) {
    this.payPresenterProvider = payPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewOrderPayActivity instance) {
    // Neither assignment checks for null, so a provider that returns null leaves that field null.
    injectPayPresenter(instance, payPresenterProvider.get());
    injectPasswordPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity.newPayPresenter")
  public static void injectPayPresenter(NewOrderPayActivity instance, NewPayPresenter payPresenter) {
    instance.newPayPresenter = payPresenter;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity.payPasswordPresenter")
  public static void injectPasswordPresenter(NewOrderPayActivity instance,
      PayPasswordPresenter presenter) {
    instance.payPasswordPresenter = presenter;
  }
}
