/*
 * Dagger members injector that fills the brandListInfoPresenter field of a
 * BrandWallRecyclerViewFragment. The constructor keeps a presenter provider. Each injectMembers
 * call asks that provider for an instance and passes it to the static helper, which assigns the
 * field directly.
 */
package com.seldelin.psbc.widget;

import com.seldelin.psbc.mvp.presenter.BrandListInfoPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BrandWallFragmentMembersInjector implements MembersInjector<BrandWallRecyclerViewFragment> {
  private final Provider<BrandListInfoPresenter> brandListInfoPresenterProvider;

  public BrandWallFragmentMembersInjector(Provider<BrandListInfoPresenter> brandListInfoPresenterProvider) {
    this.brandListInfoPresenterProvider = brandListInfoPresenterProvider;
  }

  @Override
  public void injectMembers(BrandWallRecyclerViewFragment instance) {
    injectBrandListInfoPresenter(instance, brandListInfoPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.widget.BrandWallRecyclerViewFragment.brandListInfoPresenter")
  public static void injectBrandListInfoPresenter(BrandWallRecyclerViewFragment instance,
      BrandListInfoPresenter brandListInfoPresenter) {
    // A direct assignment, so the field has to be visible to this class rather than private.
    instance.brandListInfoPresenter = brandListInfoPresenter;
  }
}
