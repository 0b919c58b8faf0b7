/*
 * Fills the presenter3 field of an EquityListFragment with an EquityListPresenter taken from a
 * provider, as an implementation of Dagger's MembersInjector.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.EquityListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EquityListFragment_MembersInjector implements MembersInjector<EquityListFragment> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<EquityListPresenter> presenterProvider;

  public EquityListFragment_MembersInjector(Provider<EquityListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so sharing between fragments depends on how the
   * binding is scoped.
   */
  @Override
  public void injectMembers(EquityListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes presenter3 directly, so that field must stay non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.EquityListFragment.presenter3")
  public static void injectPresenter(EquityListFragment instance,
      EquityListPresenter presenter) {
    instance.presenter3 = presenter;
  }
}
