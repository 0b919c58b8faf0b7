/*
 * Sets MsgTypeActivity's presenter field from a Dagger Provider, taking one value from the
 * provider each time injectMembers runs.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MsgTypeActivity_MembersInjector implements MembersInjector<MsgTypeActivity> {
  private final Provider<MessageTypePresenter> presenterProvider;

  public MsgTypeActivity_MembersInjector(Provider<MessageTypePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MsgTypeActivity instance) {
    // Whether get() returns a shared or a fresh presenter depends on the binding's scope, not on
    // this class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.MsgTypeActivity.mController")
  public static void injectPresenter(MsgTypeActivity instance,
      MessageTypePresenter presenter) {
    // Static so a component can assign the field directly; this needs the package-visible
    // presenter field.
    instance.presenter = presenter;
  }
}
