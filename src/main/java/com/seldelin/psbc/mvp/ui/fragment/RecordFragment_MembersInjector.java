/*
 * Fills the recordPresenter field of a RecordFragment with a RecordPresenter taken from a
 * provider, as an implementation of Dagger's MembersInjector.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.RecordPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RecordFragment_MembersInjector implements MembersInjector<RecordFragment> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<RecordPresenter> presenterProvider;

  public RecordFragment_MembersInjector(Provider<RecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so sharing depends on the binding's scope.
   */
  @Override
  public void injectMembers(RecordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes recordPresenter directly, so that field must stay non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.RecordFragment.recordPresenter")
  public static void injectPresenter(RecordFragment instance, RecordPresenter presenter) {
    instance.recordPresenter = presenter;
  }
}
