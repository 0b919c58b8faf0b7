/*
 * Dagger-generated injector that fills FragmentMyManager.presenter4 with a DecorationPresenter.
 * injectMembers takes one presenter from the provider on each call and passes it to the static
 * injectDecorationPresenter, which writes the field directly. The field therefore cannot be
 * private.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.DecorationPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FragmentMyManager_MembersInjector implements MembersInjector<FragmentMyManager> {
  private final Provider<DecorationPresenter> decorationPresenterProvider;

  public FragmentMyManager_MembersInjector(
      Provider<DecorationPresenter> decorationPresenterProvider) {
    this.decorationPresenterProvider = decorationPresenterProvider;
  }

  @Override
  public void injectMembers(FragmentMyManager instance) {
    // The provider decides whether each call yields a new or a shared presenter; nothing is cached
    // here.
    injectDecorationPresenter(instance, decorationPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.FragmentMyManager.presenter4")
  public static void injectDecorationPresenter(FragmentMyManager instance,
      DecorationPresenter decorationPresenter) {
    instance.presenter4 = decorationPresenter;
  }
}
