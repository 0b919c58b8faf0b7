/*
 * Writes a MerchantManagerNotePresenter into the screen's package-private presenter field, which
 * is why that field cannot be private. It makes no checks and overwrites any earlier value.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.MerchantManagerNotePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class MerchantManagerNote_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerNote.presenter")
  public static void injectPresenter(MerchantManagerNote instance,
      MerchantManagerNotePresenter presenter) {
    instance.presenter = presenter;
  }
}
