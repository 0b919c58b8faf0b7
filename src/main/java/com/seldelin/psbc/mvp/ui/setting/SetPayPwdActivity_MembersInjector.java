/*
 * Dagger member injector for SetPayPwdActivity. injectMembers pulls a PayPasswordPresenter from
 * the provider given to the constructor. It then hands that presenter to the static
 * injectPresenter, which stores it in the activity's presenter field.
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
public final class SetPayPwdActivity_MembersInjector implements MembersInjector<SetPayPwdActivity> {
  private final Provider<PayPasswordPresenter> presenterProvider;

  public SetPayPwdActivity_MembersInjector(Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SetPayPwdActivity instance) {
    // One provider lookup per injection. Sharing across activities depends on the binding's scope,
    // not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.SetPayPwdActivity.presenter")
  public static void injectPresenter(SetPayPwdActivity instance, PayPasswordPresenter presenter) {
    // This is a direct write, so presenter cannot be private in SetPayPwdActivity.
    instance.presenter = presenter;
  }
}
