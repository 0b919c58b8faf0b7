/*
 * Assigns the given presenter to a message-type activity's field, for dependency injection to call
 * when it fills that activity.
 */
package com.seldelin.psbc.mvp.ui.message;

import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsgTypeActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.message.MsgTypeActivity.mController")
  public static void injectMessageTypePresenter(MsgTypeActivity instance,
      MessageTypePresenter messageTypePresenter) {
    // Writes the field directly, which requires the activity's field to be visible within this
    // package.
    instance.messageTypePresenter = messageTypePresenter;
  }
}
