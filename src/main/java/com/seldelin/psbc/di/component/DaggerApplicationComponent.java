/*
 * Implements ApplicationComponent. The Builder requires an ApplicationModule, initialize wraps
 * each module factory in DoubleCheck, and getApiService reads from the memoized provider, so one
 * ApiService is made per component instance on first request.
 */
package com.seldelin.psbc.di.component;

import android.content.Context;

import com.seldelin.psbc.di.module.ApplicationModule;
import com.seldelin.psbc.di.module.ApplicationModule_ProvideApiServiceFactory;
import com.seldelin.psbc.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Private; instances come only from Builder.build.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

    initialize(applicationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationModule applicationModuleParam) {
    // DoubleCheck makes each provider thread-safe and caches its first value, which gives the
    // @PerApp scope its once-per-component behaviour.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
    this.provideApiServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideApiServiceFactory.create(applicationModuleParam));
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder setApplicationModule(ApplicationModule applicationModule) {
      // Passing null throws NullPointerException here rather than at build time.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if setApplicationModule was never called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
