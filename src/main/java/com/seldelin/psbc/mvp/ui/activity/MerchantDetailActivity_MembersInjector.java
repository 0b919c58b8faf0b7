/*
 * Sets MerchantDetailActivity's presenter field from a single provider. injectMembers takes one
 * instance from it per call and writes the field directly through injectPresenter, so the field
 * must not be private.
 */
package com.seldelin.psbc.mvp.ui.activity;

import com.seldelin.psbc.mvp.presenter.MerchantDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MerchantDetailActivity_MembersInjector implements MembersInjector<MerchantDetailActivity> {
  private final Provider<MerchantDetailPresenter> merchantDetailPresenterProvider;

  public MerchantDetailActivity_MembersInjector(
      Provider<MerchantDetailPresenter> merchantDetailPresenterProvider) {
    this.merchantDetailPresenterProvider = merchantDetailPresenterProvider;
  }

  public static MembersInjector<MerchantDetailActivity> create(
      Provider<MerchantDetailPresenter> merchantDetailPresenterProvider) {
    return new MerchantDetailActivity_MembersInjector(merchantDetailPresenterProvider);
  }

  @Override
  public void injectMembers(MerchantDetailActivity instance) {
    // Calls get on every injection, so whether the instance is shared follows the provider's
    // scoping.
    injectPresenter(instance, merchantDetailPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.MerchantDetailActivity.presenter")
  public static void injectPresenter(MerchantDetailActivity instance,
      MerchantDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
