/*
 * Fills RedBagRecordActivity's redBagPresenter field. create stores a Provider of RedBagPresenter,
 * and injectMembers takes one instance from it per call and assigns it through the static
 * injectRedBagPresenter helper.
 */
package com.seldelin.psbc.mvp.ui.rp;

import com.seldelin.psbc.mvp.presenter.RedBagPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RedBagRecordActivityMembersInjector implements MembersInjector<RedBagRecordActivity> {
  @Override
  public void injectMembers(RedBagRecordActivity instance) {
    // get() runs on every call, so the provider's scope decides whether presenters are shared
    // across activity instances.
    injectRedBagPresenter(instance, redBagPresenterProvider.get());
  }

  public static MembersInjector<RedBagRecordActivity> create(
      Provider<RedBagPresenter> redBagPresenterProvider) {
    return new RedBagRecordActivityMembersInjector(redBagPresenterProvider);
  }

  private final Provider<RedBagPresenter> redBagPresenterProvider;

  private RedBagRecordActivityMembersInjector(Provider<RedBagPresenter> redBagPresenterProvider) {
    this.redBagPresenterProvider = redBagPresenterProvider;
  }

  /**
   * Injects dependencies into the fields in {@link RedBagRecordActivity}.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.rp.RedBagRecordActivity.redBagPresenter")
  public static void injectRedBagPresenter(
      RedBagRecordActivity instance, RedBagPresenter redBagPresenter) {
    // This is a plain field write, so the field must stay visible from this package for injection
    // to compile.
    instance.redBagPresenter = redBagPresenter;
  }
}
