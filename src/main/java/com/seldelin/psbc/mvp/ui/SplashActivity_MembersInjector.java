/*
 * Dagger members injector that fills the three presenter fields of a SplashActivity. The
 * constructor stores one Provider per presenter. Each injectMembers call pulls a fresh value from
 * every provider and assigns it through the matching static setter. The setters write the
 * activity's fields directly, so those fields must stay visible to this package.
 */
package com.seldelin.psbc.mvp.ui;

import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.TabItemsPresenter;
import com.seldelin.psbc.mvp.presenter.VersionPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  // Asked once per injectMembers call, so scoping of the returned presenter is decided by the
  // provider, not here.
  private final Provider<VersionPresenter> versionPresenterProvider;

  private final Provider<TabItemsPresenter> tabItemsPresenterProvider;

  private final Provider<AdvPresenter> advPresenterProvider;

  public SplashActivity_MembersInjector(Provider<VersionPresenter> versionPresenterProvider,
      Provider<TabItemsPresenter> tabItemsPresenterProvider,
      Provider<AdvPresenter> advPresenterProvider) {
    this.versionPresenterProvider = versionPresenterProvider;
    this.tabItemsPresenterProvider = tabItemsPresenterProvider;
    this.advPresenterProvider = advPresenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are filled in a fixed order: version, tab items, then advertising presenter; a
    // provider that throws leaves the later fields unset.
    injectVersionPresenter(instance, versionPresenterProvider.get());
    injectTabItemsPresenter(instance, tabItemsPresenterProvider.get());
    injectAdvPresenter(instance, advPresenterProvider.get());
  }

  // Static so a caller can set this one field without building an injector; the annotation records
  // which field it writes.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.SplashActivity.versionPresenter")
  public static void injectVersionPresenter(SplashActivity instance,
      VersionPresenter versionPresenter) {
    instance.versionPresenter = versionPresenter;
  }

  // Same direct field write as the setter above, for the tab items presenter.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.SplashActivity.tabItemsPresenter")
  public static void injectTabItemsPresenter(SplashActivity instance,
      TabItemsPresenter tabItemsPresenter) {
    instance.tabItemsPresenter = tabItemsPresenter;
  }

  // Last of the three setters, writing the advertising presenter field.
  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.SplashActivity.advPresenter")
  public static void injectAdvPresenter(SplashActivity instance, AdvPresenter advPresenter) {
    instance.advPresenter = advPresenter;
  }
}
