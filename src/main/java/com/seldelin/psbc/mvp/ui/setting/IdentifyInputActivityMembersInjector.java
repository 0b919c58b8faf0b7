/*
 * Wires an identity-auth presenter into the identify input activity. Each injectMembers call pulls
 * one presenter from the stored provider and passes it to the static setter.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.IdentifyAuthPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class IdentifyInputActivityMembersInjector implements MembersInjector<IdentifyInputActivity> {
  @Override
  public void injectMembers(IdentifyInputActivity instance) {
    injectIdentifyAuthPresenter(instance, identifyAuthPresenterProvider.get());
  }

  private final Provider<IdentifyAuthPresenter> identifyAuthPresenterProvider;

  public IdentifyInputActivityMembersInjector(
      Provider<IdentifyAuthPresenter> identifyAuthPresenterProvider) {
    this.identifyAuthPresenterProvider = identifyAuthPresenterProvider;
  }

  /**
   * The target field is identifyPresenter, not identifyAuthPresenter as the method name suggests.
   * The signature string and the assignment below both use the field's real name, and they must
   * stay in step if the field is renamed.
   */
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity.identifyPresenter")
  public static void injectIdentifyAuthPresenter(
      IdentifyInputActivity instance, IdentifyAuthPresenter identifyAuthPresenter) {
    instance.identifyPresenter = identifyAuthPresenter;
  }
}
