/*
 * Dagger member injector for NewsItemFragment. injectMembers takes a HomeNewsItemPresenter from
 * its provider and assigns it to the fragment's package-visible presenter field through the static
 * injectPresenter, which a component can also call directly.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.HomeNewsItemPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsItemFragment_MembersInjector implements MembersInjector<NewsItemFragment> {
  private final Provider<HomeNewsItemPresenter> presenterProvider;

  public NewsItemFragment_MembersInjector(Provider<HomeNewsItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewsItemFragment instance) {
    // The provider is consulted on every injection; scoping of the binding decides whether
    // instances are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.NewsItemFragment.presenter")
  public static void injectPresenter(NewsItemFragment instance, HomeNewsItemPresenter presenter) {
    instance.presenter = presenter;
  }
}
