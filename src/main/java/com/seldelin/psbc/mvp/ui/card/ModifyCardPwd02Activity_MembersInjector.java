/*
 * Sets ModifyCardPwd02Activity.presenter to a CardPresenter taken from the Provider held since
 * construction; injectMembers is the entry point and injectCardPresenter the static field
 * assignment it delegates to.
 */
package com.seldelin.psbc.mvp.ui.card;

import com.seldelin.psbc.mvp.presenter.CardPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ModifyCardPwd02Activity_MembersInjector implements MembersInjector<ModifyCardPwd02Activity> {
  private final Provider<CardPresenter> cardPresenterProvider;

  public ModifyCardPwd02Activity_MembersInjector(Provider<CardPresenter> cardPresenterProvider) {
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public void injectMembers(ModifyCardPwd02Activity instance) {
    // The value returned by the Provider is stored unchanged, with no check of its own.
    injectCardPresenter(instance, cardPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.card.ModifyCardPwd02Activity.presenter")
  public static void injectCardPresenter(ModifyCardPwd02Activity instance,
      CardPresenter cardPresenter) {
    instance.presenter = cardPresenter;
  }
}
