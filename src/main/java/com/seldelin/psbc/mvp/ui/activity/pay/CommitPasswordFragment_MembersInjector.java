/*
 * Dagger members injector for CommitPasswordFragment: injectMembers obtains a PayPresenter from
 * the provider on each call and passes it to injectPresenter, which assigns the fragment's
 * presenter field.
 */
package com.seldelin.psbc.mvp.ui.activity.pay;

import com.seldelin.psbc.mvp.presenter.PayPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CommitPasswordFragment_MembersInjector implements MembersInjector<CommitPasswordFragment> {
  private final Provider<PayPresenter> presenterProvider;

  public CommitPasswordFragment_MembersInjector(Provider<PayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommitPasswordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.pay.CommitPasswordFragment.presenter")
  public static void injectPresenter(CommitPasswordFragment instance, PayPresenter presenter) {
    instance.presenter = presenter;
  }
}
