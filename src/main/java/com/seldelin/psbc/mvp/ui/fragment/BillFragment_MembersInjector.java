/*
 * Static helper that writes a BillListPresenter into BillFragment's package-private presenter
 * field; sharing the package is what lets it reach that field.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.BillListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class BillFragment_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.BillFragment.presenter")
  public static void injectPresenter(BillFragment instance, BillListPresenter presenter) {
    instance.presenter = presenter;
  }
}
