/*
 * Dagger-generated injector that assigns a SearchListPresenter to
 * SearchListFragment.searchListPresenter. injectMembers pulls one presenter from the provider per
 * call and passes it to the static injectPresenter, which writes the field directly. The field
 * must therefore be non-private.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.SearchListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SearchListFragment_MembersInjector implements MembersInjector<SearchListFragment>
 {
  private final Provider<SearchListPresenter> presenterProvider;

  public SearchListFragment_MembersInjector(Provider<SearchListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The method name does not match the field it writes, as the signature annotation shows.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.SearchListFragment.searchListPresenter")
  public static void injectPresenter(SearchListFragment instance, SearchListPresenter presenter) {
    instance.searchListPresenter = presenter;
  }
}
