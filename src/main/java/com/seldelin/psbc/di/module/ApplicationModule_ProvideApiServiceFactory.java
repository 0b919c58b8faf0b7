/*
 * Supplies ApiService by calling ApplicationModule.provideApiService() on the bound module and
 * throwing a NullPointerException if it returns null.
 */
package com.seldelin.psbc.di.module;

import app.di.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.seldelin.psbc.di.scope.PerApp")
public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  public static ApplicationModule_ProvideApiServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiServiceFactory(module);
  }

  public static ApiService provideApiService(ApplicationModule instance) {
    // Each call reaches ApiClient.builder().build() again, so a fresh client comes out every time
    // unless something caches this factory under the PerApp scope.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService());
  }

  @Override
  public ApiService get() {
    return provideApiService(module);
  }
}
