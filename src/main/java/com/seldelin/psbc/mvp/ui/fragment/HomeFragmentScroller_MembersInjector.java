/*
 * Fills the homePresenter field of a HomeFragmentScroller with a HomePresenter taken from a
 * provider, as an implementation of Dagger's MembersInjector.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.HomePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HomeFragmentScroller_MembersInjector implements MembersInjector<HomeFragmentScroller> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragmentScroller_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so whether fragments share one presenter
   * depends on how the binding is scoped.
   */
  @Override
  public void injectMembers(HomeFragmentScroller instance) {
    injectHomePresenter(instance, homePresenterProvider.get());
  }

  /**
   * Writes homePresenter directly, so that field must stay non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScroller.homePresenter")
  public static void injectHomePresenter(HomeFragmentScroller instance, HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }
}
