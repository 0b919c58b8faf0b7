/*
 * Supplies the ForApplication-qualified Context by calling
 * ApplicationModule.provideApplicationContext(), which returns the App's getApplicationContext().
 * A null result is rejected with a NullPointerException.
 */
package com.seldelin.psbc.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.seldelin.psbc.di.scope.ForApplication")
@ScopeMetadata("com.seldelin.psbc.di.scope.PerApp")
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }

  @Override
  public Context get() {
    // Delegates to the static method, so instance and static callers share one null check. The
    // factory keeps no result, so a single instance per app comes only from PerApp caching around
    // it.
    return provideApplicationContext(module);
  }
}
