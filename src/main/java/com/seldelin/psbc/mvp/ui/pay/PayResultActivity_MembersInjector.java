/*
 * Sets PayResultActivity.recordPresenter for Dagger: injectMembers asks the Provider for a value
 * on each call and passes it to the static setter, which assigns the field directly.
 */
package com.seldelin.psbc.mvp.ui.pay;

import com.seldelin.psbc.mvp.presenter.RecordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PayResultActivity_MembersInjector implements MembersInjector<PayResultActivity> {
  private final Provider<RecordPresenter> recordPresenterProvider;

  public PayResultActivity_MembersInjector(Provider<RecordPresenter> recordPresenterProvider) {
    this.recordPresenterProvider = recordPresenterProvider;
  }

  @Override
  public void injectMembers(PayResultActivity instance) {
    injectRecordPresenter(instance, recordPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.PayResultActivity.recordPresenter")
  public static void injectRecordPresenter(PayResultActivity instance,
      RecordPresenter recordPresenter) {
    instance.recordPresenter = recordPresenter;
  }
}
