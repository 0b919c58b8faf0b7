/*
 * Assigns the given presenter to a message-center activity's field, for dependency injection to
 * call when it fills that activity.
 */
package com.seldelin.psbc.mvp.ui.message;

import com.seldelin.psbc.mvp.presenter.MessagePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsgCenterActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.message.MsgCenterActivity.mController")
  public static void injectMessagePresenter(MsgCenterActivity instance,
      MessagePresenter messagePresenter) {
    // Writes the field directly, which is why the activity's field is not private.
    instance.messagePresenter = messagePresenter;
  }
}
