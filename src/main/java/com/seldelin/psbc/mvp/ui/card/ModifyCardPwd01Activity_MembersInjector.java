/*
 * Gives ModifyCardPwd01Activity its SendVerifyCodePresenter: injectMembers fetches one from the
 * stored Provider, and the static injectSendVerifyCodePresenter assigns it to the activity's
 * presenter field.
 */
package com.seldelin.psbc.mvp.ui.card;

import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ModifyCardPwd01Activity_MembersInjector implements MembersInjector<ModifyCardPwd01Activity> {
  private final Provider<SendVerifyCodePresenter> sendVerifyCodePresenterProvider;

  public ModifyCardPwd01Activity_MembersInjector(Provider<SendVerifyCodePresenter> sendVerifyCodePresenterProvider) {
    this.sendVerifyCodePresenterProvider = sendVerifyCodePresenterProvider;
  }

  @Override
  public void injectMembers(ModifyCardPwd01Activity instance) {
    injectSendVerifyCodePresenter(instance, sendVerifyCodePresenterProvider.get());
  }

  /**
   * The field written is the activity's presenter field, as the signature string records, even
   * though the parameter carries the presenter type's name.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.card.ModifyCardPwd01Activity.presenter")
  public static void injectSendVerifyCodePresenter(ModifyCardPwd01Activity instance,
      SendVerifyCodePresenter sendVerifyCodePresenter) {
    instance.presenter = sendVerifyCodePresenter;
  }
}
