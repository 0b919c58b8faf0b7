/*
 * Injects the pay sequence presenter into the pay sequence activity. injectMembers fetches it from
 * the provider passed to the constructor and stores it through the static setter.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.PaySequencePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PaySequenceActivityMembersInjector implements MembersInjector<PaySequenceActivity> {
  @Override
  public void injectMembers(PaySequenceActivity instance) {
    // If get() throws, the exception propagates and the activity's presenter field keeps its
    // previous value.
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<PaySequencePresenter> presenterProvider;

  public PaySequenceActivityMembersInjector(
      Provider<PaySequencePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.PaySequenceActivity.presenter")
  public static void injectPresenter(PaySequenceActivity instance, PaySequencePresenter presenter) {
    instance.presenter = presenter;
  }
}
