/*
 * Dagger members injector that fills the presenter field of a SelectNewConfirmPayFragmentV1 with a
 * NewPayPresenter. The provider given to the constructor is asked once per injectMembers call. Its
 * result goes to the static injectNewPayPresenter, which assigns the field directly and can also
 * be called on its own with a ready presenter.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay.multi;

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
public final class SelectNewConfirmPayFragmentMembersInjector implements MembersInjector<SelectNewConfirmPayFragmentV1> {
  @Override
  public void injectMembers(SelectNewConfirmPayFragmentV1 instance) {
    injectNewPayPresenter(instance, newPayPresenterProvider.get());
  }

  private final Provider<NewPayPresenter> newPayPresenterProvider;

  public SelectNewConfirmPayFragmentMembersInjector(
      Provider<NewPayPresenter> newPayPresenterProvider) {
    this.newPayPresenterProvider = newPayPresenterProvider;
  }

  // The annotation names the target field, presenter, not the method's newPayPresenter wording.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.pay.newpay.multi.SelectNewConfirmPayFragmentV1.presenter")
  public static void injectNewPayPresenter(SelectNewConfirmPayFragmentV1 instance,
      NewPayPresenter newPayPresenter) {
    instance.presenter = newPayPresenter;
  }
}
