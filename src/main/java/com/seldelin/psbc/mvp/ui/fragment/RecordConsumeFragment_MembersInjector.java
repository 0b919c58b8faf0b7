/*
 * Dagger member injector for RecordConsumeFragment. injectMembers pulls a RecordPresenter from its
 * provider and writes it into the fragment's package-visible presenter field through the static
 * injectPresenter.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.RecordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecordConsumeFragment_MembersInjector implements MembersInjector<RecordConsumeFragment> {
  private final Provider<RecordPresenter> presenterProvider;

  public RecordConsumeFragment_MembersInjector(Provider<RecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecordConsumeFragment instance) {
    // The provider is asked each time members are injected; sharing across fragments depends on
    // the binding's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.RecordConsumeFragment.presenter")
  public static void injectPresenter(RecordConsumeFragment instance, RecordPresenter presenter) {
    instance.presenter = presenter;
  }
}
