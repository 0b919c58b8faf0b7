/*
 * Dagger factory for UpdateLoginPwdPresenter that takes an UpdateLoginPwdInteractor from its
 * provider each time a presenter is built.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.interactor.UpdateLoginPwdInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateLoginPwdPresenter_Factory implements Factory<UpdateLoginPwdPresenter> {
  private final Provider<UpdateLoginPwdInteractor> interactorProvider;

  public UpdateLoginPwdPresenter_Factory(Provider<UpdateLoginPwdInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static UpdateLoginPwdPresenter_Factory create(
      Provider<UpdateLoginPwdInteractor> interactorProvider) {
    return new UpdateLoginPwdPresenter_Factory(interactorProvider);
  }

  @Override
  public UpdateLoginPwdPresenter get() {
    // Queries the provider on each call and returns a fresh presenter; whether the interactor
    // instance is shared depends on how it is bound.
    return newInstance(interactorProvider.get());
  }

  /**
   * Lets code that already holds an interactor construct the presenter without a provider.
   */
  public static UpdateLoginPwdPresenter newInstance(UpdateLoginPwdInteractor interactor) {
    return new UpdateLoginPwdPresenter(interactor);
  }
}
