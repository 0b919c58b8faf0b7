/*
 * Fills RedBagInfoActivity's redBagPresenter field. create keeps a Provider of RedBagPresenter,
 * and each injectMembers call fetches one instance from it and assigns it through the static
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
public final class RedBagInfoActivityMembersInjector implements MembersInjector<RedBagInfoActivity> {
  @Override
  public void injectMembers(RedBagInfoActivity instance) {
    // get() runs anew on every call, so the provider's scope decides whether separate activities
    // share a presenter.
    injectRedBagPresenter(instance, redBagPresenterProvider.get());
  }

  public static MembersInjector<RedBagInfoActivity> create(
      Provider<RedBagPresenter> redBagPresenterProvider) {
    return new RedBagInfoActivityMembersInjector(redBagPresenterProvider);
  }

  private final Provider<RedBagPresenter> redBagPresenterProvider;

  private RedBagInfoActivityMembersInjector(Provider<RedBagPresenter> redBagPresenterProvider) {
    this.redBagPresenterProvider = redBagPresenterProvider;
  }

  /**
   * Injects dependencies into the fields in {@link RedBagInfoActivity}.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivity.redBagPresenter")
  public static void injectRedBagPresenter(
      RedBagInfoActivity instance, RedBagPresenter redBagPresenter) {
    // This is a plain field assignment, so the target field must stay reachable from this package.
    instance.redBagPresenter = redBagPresenter;
  }
}
