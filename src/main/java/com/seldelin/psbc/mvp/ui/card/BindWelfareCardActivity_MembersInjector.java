/*
 * Injects a CardPresenter into BindWelfareCardActivity.cardPresenter: the constructor keeps the
 * Provider, injectMembers asks it for a presenter on each call, and the static injectCardPresenter
 * performs the field write.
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
public final class BindWelfareCardActivity_MembersInjector implements MembersInjector<BindWelfareCardActivity> {
  private final Provider<CardPresenter> cardPresenterProvider;

  public BindWelfareCardActivity_MembersInjector(Provider<CardPresenter> cardPresenterProvider) {
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public void injectMembers(BindWelfareCardActivity instance) {
    // The activity must already exist; this only sets one of its fields and neither creates nor
    // starts it.
    injectCardPresenter(instance, cardPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.card.BindWelfareCardActivity.cardPresenter")
  public static void injectCardPresenter(BindWelfareCardActivity instance,
      CardPresenter cardPresenter) {
    instance.cardPresenter = cardPresenter;
  }
}
