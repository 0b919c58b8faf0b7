/*
 * Fills the identifyAuthPresenter field of an IdentifyInputActivity. injectMembers fetches a
 * presenter from the stored provider and passes it to the static setter, which assigns the field
 * directly. The activity's createPresenter depends on this having run.
 */
package com.seldelin.psbc.mvp.ui.activity;

import com.seldelin.psbc.mvp.presenter.IdentifyAuthPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentifyInputActivity_MembersInjector implements MembersInjector<IdentifyInputActivity> {
  /**
   * Kept as a provider so the presenter is obtained only when injectMembers runs.
   */
  private final Provider<IdentifyAuthPresenter> identifyAuthPresenterProvider;

  public IdentifyInputActivity_MembersInjector(Provider<IdentifyAuthPresenter> identifyAuthPresenterProvider) {
    this.identifyAuthPresenterProvider = identifyAuthPresenterProvider;
  }

  @Override
  public void injectMembers(IdentifyInputActivity instance) {
    injectIdentifyAuthPresenter(instance, identifyAuthPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.IdentifyInputActivity.identifyAuthPresenter")
  public static void injectIdentifyAuthPresenter(
      IdentifyInputActivity instance, IdentifyAuthPresenter identifyAuthPresenter) {
    // A direct write, so the target field must be non-private.
    instance.identifyAuthPresenter = identifyAuthPresenter;
  }
}
