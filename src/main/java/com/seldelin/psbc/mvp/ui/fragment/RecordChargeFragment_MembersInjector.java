/*
 * Dagger member injector for RecordChargeFragment. injectMembers takes a RecordPresenter from its
 * provider and assigns it to the fragment's presenter field through the static injectPresenter.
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
public final class RecordChargeFragment_MembersInjector implements MembersInjector<RecordChargeFragment> {
  private final Provider<RecordPresenter> presenterProvider;

  public RecordChargeFragment_MembersInjector(Provider<RecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecordChargeFragment instance) {
    // A presenter is requested from the provider on each injection; whether it is new or shared
    // depends on the binding's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.RecordChargeFragment.presenter")
  public static void injectPresenter(RecordChargeFragment instance, RecordPresenter presenter) {
    instance.presenter = presenter;
  }
}
