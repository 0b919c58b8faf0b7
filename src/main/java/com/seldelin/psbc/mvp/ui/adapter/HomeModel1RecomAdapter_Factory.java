/*
 * Supplies HomeModel1RecomAdapter to Dagger. get() delegates to newInstance(), which calls the
 * no-argument @Inject constructor, so every call returns a new adapter.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HomeModel1RecomAdapter_Factory implements Factory<HomeModel1RecomAdapter> {
  @Override
  public HomeModel1RecomAdapter get() {
    return newInstance();
  }

  public static HomeModel1RecomAdapter newInstance() {
    return new HomeModel1RecomAdapter();
  }

  private static final class InstanceHolder {
    private static final HomeModel1RecomAdapter_Factory INSTANCE =
        new HomeModel1RecomAdapter_Factory();
  }
}
