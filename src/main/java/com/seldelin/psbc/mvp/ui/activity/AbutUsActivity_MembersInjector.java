/*
 * Fills the versionPresenter field of an AbutUsActivity. injectMembers asks the provider for a
 * presenter on each call and hands it to the static setter, which writes the package-visible field
 * directly.
 */
package com.seldelin.psbc.mvp.ui.activity;

import com.seldelin.psbc.mvp.presenter.VersionPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AbutUsActivity_MembersInjector implements MembersInjector<AbutUsActivity> {
  /**
   * The injector keeps the provider rather than a presenter, so each injectMembers call obtains
   * its value at that moment.
   */
  private final Provider<VersionPresenter> versionPresenterProvider;

  public AbutUsActivity_MembersInjector(Provider<VersionPresenter> versionPresenterProvider) {
    this.versionPresenterProvider = versionPresenterProvider;
  }

  @Override
  public void injectMembers(AbutUsActivity instance) {
    injectVersionPresenter(instance, versionPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.AbutUsActivity.versionPresenter")
  public static void injectVersionPresenter(
      AbutUsActivity instance, VersionPresenter versionPresenter) {
    // This plain field write needs versionPresenter to be non-private in the activity.
    instance.versionPresenter = versionPresenter;
  }
}
