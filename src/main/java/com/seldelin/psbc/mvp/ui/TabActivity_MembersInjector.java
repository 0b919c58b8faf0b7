/*
 * Dagger members injector that puts a TabItemsPresenter, taken from its Provider on each
 * injectMembers call, into the matching TabActivity field.
 */
package com.seldelin.psbc.mvp.ui;

import com.seldelin.psbc.mvp.presenter.TabItemsPresenter;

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
public final class TabActivity_MembersInjector implements MembersInjector<TabActivity> {
  private final Provider<TabItemsPresenter> tabItemsPresenterProvider;

  public TabActivity_MembersInjector(Provider<TabItemsPresenter> tabItemsPresenterProvider) {
    this.tabItemsPresenterProvider = tabItemsPresenterProvider;
  }

  @Override
  public void injectMembers(TabActivity instance) {
    // A new get() on every injection, so reinjecting may replace the presenter if the provider is
    // unscoped.
    injectTabItemsPresenter(instance, tabItemsPresenterProvider.get());
  }

  @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.TabActivity.tabItemsPresenter")
  public static void injectTabItemsPresenter(TabActivity instance,
      TabItemsPresenter tabItemsPresenter) {
    instance.tabItemsPresenter = tabItemsPresenter;
  }
}
