/*
 * Injects a NewPayPresenter into the presenter12 field of a SelectNewConfirmPayFragment.
 * injectMembers takes one instance from the provider on each call and delegates to the static
 * injectNewPayPresenter, which does only the field assignment.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

import com.seldelin.psbc.mvp.presenter.NewPayPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectNewConfirmPayFragmentMembersInjector implements MembersInjector<SelectNewConfirmPayFragment> {
  private final Provider<NewPayPresenter> newPayPresenterProvider;

  public SelectNewConfirmPayFragmentMembersInjector(Provider<NewPayPresenter> newPayPresenterProvider) {
    this.newPayPresenterProvider = newPayPresenterProvider;
  }

  @Override
  public void injectMembers(SelectNewConfirmPayFragment instance) {
    injectNewPayPresenter(instance, newPayPresenterProvider.get());
  }

  // The signature names the target field presenter12, which differs from the method's name.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.newpay.SelectNewConfirmPayFragment.presenter12")
  public static void injectNewPayPresenter(SelectNewConfirmPayFragment instance,
      NewPayPresenter newPayPresenter) {
    instance.presenter12 = newPayPresenter;
  }
}
