/*
 * Supplies the fragment's host Activity by calling FragmentModule.provideActivity() on the bound
 * module and throwing a NullPointerException when it returns null.
 */
package com.seldelin.psbc.di.module;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.seldelin.psbc.di.scope.PerFragment")
public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  public static FragmentModule_ProvideActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }

  @Override
  public Activity get() {
    // The module is read on every call, so a detached fragment fails here; the factory itself
    // holds no cached Activity.
    return provideActivity(module);
  }
}
