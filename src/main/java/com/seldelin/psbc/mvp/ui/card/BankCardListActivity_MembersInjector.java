/*
 * Supplies a BankCardListActivity with its BankListPresenter: injectMembers pulls one presenter
 * from the stored Provider and hands it to the static injectCardPresenter, which writes it into
 * the activity's bankListPresenter field.
 */
package com.seldelin.psbc.mvp.ui.card;

import com.seldelin.psbc.mvp.presenter.BankListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BankCardListActivity_MembersInjector implements MembersInjector<BankCardListActivity> {
  private final Provider<BankListPresenter> cardPresenterProvider;

  public BankCardListActivity_MembersInjector(Provider<BankListPresenter> cardPresenterProvider) {
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public void injectMembers(BankCardListActivity instance) {
    // Calls get() once per injection, so whether each activity receives a fresh or a shared
    // presenter depends on how the Provider is bound.
    injectCardPresenter(instance, cardPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.card.BankCardListActivity.bankListPresenter")
  public static void injectCardPresenter(BankCardListActivity instance,
      BankListPresenter cardPresenter) {
    instance.bankListPresenter = cardPresenter;
  }
}
