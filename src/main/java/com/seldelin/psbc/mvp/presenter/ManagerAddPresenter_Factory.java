/*
 * Provides ManagerAddPresenter instances for Dagger, each built around a ManagerAddInteractor from
 * the stored provider.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.contract.ManagerAddInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManagerAddPresenter_Factory implements Factory<ManagerAddPresenter> {
  private final Provider<ManagerAddInteractor> interactorProvider;

  public ManagerAddPresenter_Factory(Provider<ManagerAddInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ManagerAddPresenter get() {
    // Gives a fresh presenter on every call; this factory holds no instance between calls.
    return newInstance(interactorProvider.get());
  }

  // Static way to wrap a provider in a new factory.
  public static ManagerAddPresenter_Factory create(
      Provider<ManagerAddInteractor> interactorProvider) {
    return new ManagerAddPresenter_Factory(interactorProvider);
  }

  // Constructs a presenter directly from an interactor.
  public static ManagerAddPresenter newInstance(ManagerAddInteractor interactor) {
    return new ManagerAddPresenter(interactor);
  }
}
