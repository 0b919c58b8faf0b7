/*
 * Dagger member injector for SetRePayPwdActivity. The constructor stores a provider. injectMembers
 * takes a PayPasswordPresenter from it on each call and delegates to the static injectPresenter,
 * which sets the activity's presenter field.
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
public final class SetRePayPwdActivity_MembersInjector implements MembersInjector<SetRePayPwdActivity> {
  private final Provider<PayPasswordPresenter> presenterProvider;

  public SetRePayPwdActivity_MembersInjector(Provider<PayPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SetRePayPwdActivity instance) {
    // A new get() on each injection. The binding's scope governs whether the same instance comes
    // back.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.SetRePayPwdActivity.presenter")
  public static void injectPresenter(SetRePayPwdActivity instance,
      PayPasswordPresenter presenter) {
    // Needs presenter to be at least package-visible, because the field is assigned directly.
    instance.presenter = presenter;
  }
}
