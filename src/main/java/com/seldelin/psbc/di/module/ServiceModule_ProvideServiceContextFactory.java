/*
 * Supplies the ForService-qualified Context by calling ServiceModule.ProvideServiceContext() on
 * the bound module, which returns the stored Service. A null result raises a NullPointerException.
 */
package com.seldelin.psbc.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.seldelin.psbc.di.scope.ForService")
@ScopeMetadata("com.seldelin.psbc.di.scope.PerService")
public final class ServiceModule_ProvideServiceContextFactory
    implements Factory<Context> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceContextFactory(ServiceModule module) {
    this.module = module;
  }

  public static Context ProvideServiceContext(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.ProvideServiceContext());
  }

  public static ServiceModule_ProvideServiceContextFactory create(ServiceModule module) {
    return new ServiceModule_ProvideServiceContextFactory(module);
  }

  @Override
  public Context get() {
    // Each call returns the same stored Service, so results are identical whether or not a
    // PerService cache wraps this factory.
    return ProvideServiceContext(module);
  }
}
