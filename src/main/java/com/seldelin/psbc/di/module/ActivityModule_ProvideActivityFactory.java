/*
 * Supplies an unqualified Activity by calling ActivityModule.provideActivity() on the module bound
 * at construction, failing with a NullPointerException when that method returns null.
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
@ScopeMetadata("com.seldelin.psbc.di.scope.PerActivity")
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }

  @Override
  public Activity get() {
    // Calls the module again on every get(); keeping one instance per activity scope is left to
    // whatever holds this factory.
    return provideActivity(module);
  }
}
