/*
 * Fills the presenter7 field of a HomeFragmentScrollerPager with a HomePresenter taken from a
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
public final class HomeFragmentScrollerPager_MembersInjector implements MembersInjector<HomeFragmentScrollerPager> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragmentScrollerPager_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so whether fragments share one presenter
   * depends on how the binding is scoped.
   */
  @Override
  public void injectMembers(HomeFragmentScrollerPager instance) {
    injectHomePresenter(instance, homePresenterProvider.get());
  }

  /**
   * Writes presenter7 directly, so that field must stay non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScrollerPager.presenter7")
  public static void injectHomePresenter(HomeFragmentScrollerPager instance, HomePresenter homePresenter) {
    instance.presenter7 = homePresenter;
  }
}
