/*
 * Writes a supplied TravelUrlPresenter straight into a TravelFragment's package-visible presenter
 * field, which is why that field cannot be private.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.TravelUrlPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class TravelFragment_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.TravelFragment.presenter")
  public static void injectPresenter(TravelFragment instance, TravelUrlPresenter presenter) {
    // No null check: any value passed, null included, replaces the field.
    instance.presenter = presenter;
  }
}
