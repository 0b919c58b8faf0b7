/*
 * Supplies HomeModel2ActivityAdapter to Dagger. get() simply calls newInstance(), which runs the
 * empty @Inject constructor, so each request yields a separate adapter object.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HomeModel2ActivityAdapter_Factory implements Factory<HomeModel2ActivityAdapter> {
  @Override
  public HomeModel2ActivityAdapter get() {
    return newInstance();
  }

  public static HomeModel2ActivityAdapter newInstance() {
    return new HomeModel2ActivityAdapter();
  }

  private static final class InstanceHolder {
    private static final HomeModel2ActivityAdapter_Factory INSTANCE =
        new HomeModel2ActivityAdapter_Factory();
  }
}
