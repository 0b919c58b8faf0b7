/*
 * Sets HotMsgCenterActivity's mController field from a Provider of MessagePresenter, calling get()
 * once for each injectMembers call.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.MessagePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class HotMsgCenterActivity_MembersInjector implements MembersInjector<HotMsgCenterActivity> {
  private final Provider<MessagePresenter> mControllerProvider;

  public HotMsgCenterActivity_MembersInjector(Provider<MessagePresenter> mControllerProvider) {
    this.mControllerProvider = mControllerProvider;
  }

  @Override
  public void injectMembers(HotMsgCenterActivity instance) {
    HotMsgCenterActivity_MembersInjector.injectMController(instance, mControllerProvider.get());
  }

  /**
   * Assigns the field directly, so mController must stay non-private and in this package. The
   * static form also allows a presenter to be passed in without a Provider.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.HotMsgCenterActivity.mController")
  public static void injectMController(HotMsgCenterActivity instance, MessagePresenter mController) {
    instance.mController = mController;
  }
}
