/*
 * Dagger member injector for NewsFragment. It holds a provider of HomeNewsPresenter, and
 * injectMembers takes one presenter from it and writes it into the fragment's package-visible
 * presenter field through the static injectPresenter.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.HomeNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<HomeNewsPresenter> presenterProvider;

  public NewsFragment_MembersInjector(Provider<HomeNewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // The provider is asked on every injection; whether it returns a new or a shared presenter
    // depends on how the binding is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.NewsFragment.presenter")
  public static void injectPresenter(NewsFragment instance, HomeNewsPresenter presenter) {
    instance.presenter = presenter;
  }
}
