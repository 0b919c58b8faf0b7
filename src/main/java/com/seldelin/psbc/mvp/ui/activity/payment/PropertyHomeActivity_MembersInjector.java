/*
 * Dagger-generated injector that writes a PaymentStatusPresenter into PropertyHomeActivity's
 * package-visible presenter field. create wraps a Provider, and on each call injectMembers asks
 * that provider for an instance and then assigns it through injectPresenter.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import com.seldelin.psbc.mvp.presenter.PaymentStatusPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PropertyHomeActivity_MembersInjector implements MembersInjector<PropertyHomeActivity> {
  @Override
  public void injectMembers(PropertyHomeActivity instance) {
    // get() is called on every injection; whether it returns a new or a shared presenter depends
    // on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PropertyHomeActivity> create(
      Provider<PaymentStatusPresenter> presenterProvider) {
    return new PropertyHomeActivity_MembersInjector(presenterProvider);
  }

  // The annotation records which field this static setter fills. The assignment works only because
  // the field is package-private and this class shares its package.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.PropertyHomeActivity.presenter")
  public static void injectPresenter(PropertyHomeActivity instance,
      PaymentStatusPresenter presenter) {
    instance.presenter = presenter;
  }

  private final Provider<PaymentStatusPresenter> presenterProvider;

  private PropertyHomeActivity_MembersInjector(
      Provider<PaymentStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
