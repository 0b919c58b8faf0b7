/*
 * Assigns MarketMainActivity's presenter field directly. The annotation names that field, which
 * must therefore be visible from this package and not private.
 */
package com.seldelin.psbc.mvp.ui.universal.market;

import com.seldelin.psbc.mvp.presenter.MarketMainPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MarketMainActivity_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.universal.market.MarketMainActivity.marketMainPresenter")
  public static void injectMarketMainPresenter(MarketMainActivity instance,
      MarketMainPresenter marketMainPresenter) {
    // Plain assignment with no null check, so a null presenter is stored as is.
    instance.marketMainPresenter = marketMainPresenter;
  }
}
