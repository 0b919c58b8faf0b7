/*
 * Builds RedBagPresenter for Dagger through the Factory interface. get() takes a RedBagApi from
 * the provider on every call and passes it to newInstance, so each call returns a new presenter.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.RedBagApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RedBagPresenter_Factory implements Factory<RedBagPresenter> {
  private final Provider<RedBagApi> interactorProvider;

  public RedBagPresenter_Factory(Provider<RedBagApi> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RedBagPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static RedBagPresenter_Factory create(Provider<RedBagApi> interactorProvider) {
    return new RedBagPresenter_Factory(interactorProvider);
  }

  /**
   * Calls the injected constructor, which only stores the RedBagApi.
   */
  public static RedBagPresenter newInstance(RedBagApi interactor) {
    return new RedBagPresenter(interactor);
  }
}
