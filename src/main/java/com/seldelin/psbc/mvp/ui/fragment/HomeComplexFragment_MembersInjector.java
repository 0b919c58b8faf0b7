/*
 * Dagger-generated injector that sets HomeComplexFragment.presenter5 to a HomePresenter.
 * injectMembers pulls one presenter from the provider per call and hands it to the static
 * injectHomePresenter, which assigns the field directly. The field must therefore be reachable
 * from this package.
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
public final class HomeComplexFragment_MembersInjector implements MembersInjector<HomeComplexFragment>
 {
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeComplexFragment_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    this.homePresenterProvider = homePresenterProvider;
  }

  @Override
  public void injectMembers(HomeComplexFragment instance) {
    // A repeat injection asks the provider again and overwrites the field.
    injectHomePresenter(instance, homePresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.HomeComplexFragment.presenter5")
  public static void injectHomePresenter(HomeComplexFragment instance, HomePresenter homePresenter)
   {
    instance.presenter5 = homePresenter;
  }
}
