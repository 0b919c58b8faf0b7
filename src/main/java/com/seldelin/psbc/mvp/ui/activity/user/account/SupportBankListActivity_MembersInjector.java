/*
 * Writes a CommonInfoPresenter into SupportBankListActivity's infoPresenter field. injectMembers
 * pulls one presenter from the provider it was built with and hands it to the static
 * injectInfoPresenter, which a component can also call directly.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import com.seldelin.psbc.mvp.presenter.CommonInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SupportBankListActivity_MembersInjector implements MembersInjector<SupportBankListActivity> {
  private final Provider<CommonInfoPresenter> infoPresenterProvider;

  public SupportBankListActivity_MembersInjector(Provider<CommonInfoPresenter> infoPresenterProvider) {
    this.infoPresenterProvider = infoPresenterProvider;
  }

  @Override
  public void injectMembers(SupportBankListActivity instance) {
    injectInfoPresenter(instance, infoPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.account.SupportBankListActivity.infoPresenter")
  public static void injectInfoPresenter(SupportBankListActivity instance,
      CommonInfoPresenter infoPresenter) {
    // A plain field write, which is why infoPresenter can't be private in the activity.
    instance.infoPresenter = infoPresenter;
  }
}
