/*
 * Dagger-generated injector that fills RedPackageFragment.redBagPresenter with a RedBagPresenter.
 * injectMembers requests one presenter from the provider per call and hands it to the static
 * injectRedBagPresenter, which writes the field directly. The field therefore cannot be private.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.RedBagPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RedPackageFragment_MembersInjector implements MembersInjector<RedPackageFragment> {
  private final Provider<RedBagPresenter> redBagPresenterProvider;

  public RedPackageFragment_MembersInjector(Provider<RedBagPresenter> redBagPresenterProvider) {
    this.redBagPresenterProvider = redBagPresenterProvider;
  }

  @Override
  public void injectMembers(RedPackageFragment instance) {
    // The provider's binding decides whether a new or a shared presenter is returned each time.
    injectRedBagPresenter(instance, redBagPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.RedPackageFragment.redBagPresenter")
  public static void injectRedBagPresenter(RedPackageFragment instance,
      RedBagPresenter redBagPresenter) {
    instance.redBagPresenter = redBagPresenter;
  }
}
