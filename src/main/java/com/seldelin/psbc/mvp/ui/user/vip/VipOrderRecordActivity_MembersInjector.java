/*
 * Sets the presenter field of a VipOrderRecordActivity from a provider. injectMembers asks the
 * provider for an instance on each call and passes it to the static injectPresenter, which writes
 * the package-private field directly.
 */
package com.seldelin.psbc.mvp.ui.user.vip;

import com.seldelin.psbc.mvp.presenter.VipOrderListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VipOrderRecordActivity_MembersInjector implements MembersInjector<VipOrderRecordActivity> {
  private final Provider<VipOrderListPresenter> presenterProvider;

  public VipOrderRecordActivity_MembersInjector(Provider<VipOrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VipOrderRecordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.vip.VipOrderRecordActivity.redBagPresenter")
  public static void injectPresenter(VipOrderRecordActivity instance, VipOrderListPresenter presenter) {
    // Plain field assignment, so any presenter the activity already held is replaced.
    instance.presenter = presenter;
  }
}
