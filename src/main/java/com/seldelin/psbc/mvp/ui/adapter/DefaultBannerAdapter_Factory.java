/*
 * Builds DefaultBannerAdapter instances for the injection component. get pulls a Fragment from the
 * provider and passes it to the adapter's constructor through newInstance, and create wraps a
 * provider in a new factory.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultBannerAdapter_Factory implements Factory<DefaultBannerAdapter> {
  private final Provider<Fragment> fragmentProvider;

  public DefaultBannerAdapter_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static DefaultBannerAdapter_Factory create(Provider<Fragment> fragmentProvider) {
    return new DefaultBannerAdapter_Factory(fragmentProvider);
  }

  public static DefaultBannerAdapter newInstance(Fragment fragment) {
    return new DefaultBannerAdapter(fragment);
  }

  @Override
  public DefaultBannerAdapter get() {
    // Each call asks the provider for a fragment anew and returns a new adapter.
    return newInstance(fragmentProvider.get());
  }
}
