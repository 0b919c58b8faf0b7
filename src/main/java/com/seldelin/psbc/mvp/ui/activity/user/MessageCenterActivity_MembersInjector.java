/*
 * Sets MessageCenterActivity's presenter field from a Dagger Provider, taking one value from the
 * provider each time injectMembers runs.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.MessagePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MessageCenterActivity_MembersInjector implements MembersInjector<MessageCenterActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageCenterActivity_MembersInjector(Provider<MessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageCenterActivity instance) {
    // Whether get() returns a shared or a fresh presenter depends on the binding's scope, not on
    // this class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity.mController")
  public static void injectPresenter(MessageCenterActivity instance, MessagePresenter presenter) {
    instance.presenter = presenter;
  }
}
