/*
 * Supplies the ForActivity-qualified Context by calling ActivityModule.provideActivityContext() on
 * the module bound at construction. A null result is rejected with a NullPointerException.
 */
package com.seldelin.psbc.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.seldelin.psbc.di.scope.ForActivity")
@ScopeMetadata("com.seldelin.psbc.di.scope.PerActivity")
public final class ActivityModule_ProvideActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityContextFactory(ActivityModule module) {
    this.module = module;
  }

  public static ActivityModule_ProvideActivityContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityContextFactory(module);
  }

  public static Context provideActivityContext(ActivityModule instance) {
    // Both get() and direct static callers reach this line, so either path gets the same null
    // check. No result is cached here, so any reuse per activity depends on whatever wraps this
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityContext());
  }

  @Override
  public Context get() {
    return provideActivityContext(module);
  }
}
