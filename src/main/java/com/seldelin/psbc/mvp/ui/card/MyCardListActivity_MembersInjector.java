/*
 * Wires MyCardListActivity to its CardPresenter: injectMembers takes one presenter from the
 * Provider stored at construction and passes it to the static injectCardPresenter, which sets the
 * cardPresenter field the activity later returns from createPresenter.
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
public final class MyCardListActivity_MembersInjector implements MembersInjector<MyCardListActivity> {
  private final Provider<CardPresenter> cardPresenterProvider;

  public MyCardListActivity_MembersInjector(Provider<CardPresenter> cardPresenterProvider) {
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public void injectMembers(MyCardListActivity instance) {
    // One get() per call; calling injectMembers again replaces the field with whatever the
    // Provider returns then.
    injectCardPresenter(instance, cardPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.card.MyCardListActivity.cardPresenter")
  public static void injectCardPresenter(MyCardListActivity instance,
      CardPresenter cardPresenter) {
    instance.cardPresenter = cardPresenter;
  }
}
