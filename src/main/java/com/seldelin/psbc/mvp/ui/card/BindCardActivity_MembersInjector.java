/*
 * Fills the cardPresenter field of a BindCardActivity: injectMembers obtains a CardPresenter from
 * the Provider passed to the constructor and delegates the assignment to the static
 * injectCardPresenter.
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
public final class BindCardActivity_MembersInjector implements MembersInjector<BindCardActivity> {
  private final Provider<CardPresenter> cardPresenterProvider;

  public BindCardActivity_MembersInjector(Provider<CardPresenter> cardPresenterProvider) {
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public void injectMembers(BindCardActivity instance) {
    injectCardPresenter(instance, cardPresenterProvider.get());
  }

  /**
   * Being static, this lets a caller set the field directly with a presenter it already holds,
   * without going through the Provider.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.card.BindCardActivity.cardPresenter")
  public static void injectCardPresenter(BindCardActivity instance,
      CardPresenter cardPresenter) {
    instance.cardPresenter = cardPresenter;
  }
}
