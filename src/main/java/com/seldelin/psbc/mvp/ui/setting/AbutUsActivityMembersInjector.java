/*
 * Sets the version presenter field on the about-us activity. The constructor keeps a provider, and
 * each injectMembers call asks it for a presenter and hands that presenter to the static setter,
 * which does the only write.
 */
package com.seldelin.psbc.mvp.ui.setting;

import com.seldelin.psbc.mvp.presenter.VersionPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AbutUsActivityMembersInjector implements MembersInjector<AbutUsActivity> {
  @Override
  public void injectMembers(AbutUsActivity instance) {
    // A new get() runs on every call, so injecting the same activity twice overwrites the field
    // with whatever the provider returns the second time.
    injectVersionPresenter(instance, versionPresenterProvider.get());
  }

  private final Provider<VersionPresenter> versionPresenterProvider;

  public AbutUsActivityMembersInjector(Provider<VersionPresenter> versionPresenterProvider) {
    this.versionPresenterProvider = versionPresenterProvider;
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.setting.AbutUsActivity.versionPresenter")
  public static void injectVersionPresenter(
      AbutUsActivity instance, VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }
}
