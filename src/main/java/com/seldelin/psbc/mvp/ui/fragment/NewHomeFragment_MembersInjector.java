/*
 * Static helpers that write the two presenters into NewHomeFragment's package-private fields, one
 * method per field; this works because both classes share a package.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class NewHomeFragment_MembersInjector {
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.NewHomeFragment.homePresenter")
  public static void injectHomePresenter(NewHomeFragment instance,
      HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  /**
   * Named after the presenter type rather than the field, but it sets mController.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.NewHomeFragment.mController")
  public static void injectMessageTypePresenter(NewHomeFragment instance,
      MessageTypePresenter mController) {
    instance.mController = mController;
  }
}
