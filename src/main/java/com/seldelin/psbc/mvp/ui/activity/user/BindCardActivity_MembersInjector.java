/*
 * Fills BindCardActivity.presenter from a Provider. Each injectMembers call takes one presenter
 * and writes it through the static injectPresenter, which needs the field to be non-private.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import com.seldelin.psbc.mvp.presenter.BindCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BindCardActivity_MembersInjector implements MembersInjector<BindCardActivity> {
  /**
   * Asked once per injectMembers call; the binding decides whether instances are shared.
   */
  private final Provider<BindCardPresenter> presenterProvider;

  public BindCardActivity_MembersInjector(Provider<BindCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BindCardActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.user.BindCardActivity.presenter")
  public static void injectPresenter(BindCardActivity instance, BindCardPresenter presenter) {
    // Writes the field directly and overwrites any earlier value.
    instance.presenter = presenter;
  }
}
