/*
 * Dagger-generated injector that sets HomeFragmentTabScroller.homePresenter from a HomePresenter
 * provider. injectMembers fetches a presenter on every call and passes it to the static
 * injectHomePresenter, which writes the field directly. The field therefore cannot be private.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.HomePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class HomeFragmentTabScroller_MembersInjector implements MembersInjector<HomeFragmentTabScroller> {
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragmentTabScroller_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(HomeFragmentTabScroller instance) {
    // Whether this yields a fresh or a shared presenter depends on the provider's binding, not on
    // this class.
    injectHomePresenter(instance, homePresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.HomeFragmentTabScroller.homePresenter")
  public static void injectHomePresenter(HomeFragmentTabScroller instance,
      HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }
}
