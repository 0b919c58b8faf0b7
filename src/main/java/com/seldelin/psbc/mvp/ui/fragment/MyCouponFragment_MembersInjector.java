/*
 * Dagger-generated injector that sets MyCouponFragment.presenter to a CouponPresenter.
 * injectMembers asks the provider for a presenter on each call and passes it to the static
 * injectPresenter, which assigns the field directly. The field must therefore be non-private.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.seldelin.psbc.mvp.presenter.CouponPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyCouponFragment_MembersInjector implements MembersInjector<MyCouponFragment> {
  private final Provider<CouponPresenter> presenterProvider;

  public MyCouponFragment_MembersInjector(Provider<CouponPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyCouponFragment instance) {
    // A repeat call overwrites the field with whatever the provider returns.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.fragment.MyCouponFragment.presenter")
  public static void injectPresenter(MyCouponFragment instance, CouponPresenter presenter) {
    instance.presenter = presenter;
  }
}
