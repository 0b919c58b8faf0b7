/*
 * Fills the presenter6 field of a HomeFragmentScollerV1 with a HomePresenterV1 taken from a
 * provider, as an implementation of Dagger's MembersInjector.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.HomePresenterV1;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HomeFragmentScollerV1_MembersInjector implements MembersInjector<HomeFragmentScollerV1> {
  /**
   * Supplies the presenter; it is asked for a value once on each injection.
   */
  private final Provider<HomePresenterV1> homePresenterProvider;

  public HomeFragmentScollerV1_MembersInjector(Provider<HomePresenterV1> homePresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
  }

  /**
   * Takes a value from the provider on every call, so whether fragments share one presenter
   * depends on how the binding is scoped.
   */
  @Override
  public void injectMembers(HomeFragmentScollerV1 instance) {
    injectHomePresenter(instance, homePresenterProvider.get());
  }

  /**
   * Writes presenter6 directly, so that field must stay non-private and reachable from this
   * package.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScollerV1.presenter6")
  public static void injectHomePresenter(HomeFragmentScollerV1 instance,
      HomePresenterV1 homePresenter) {
    instance.presenter6 = homePresenter;
  }
}
