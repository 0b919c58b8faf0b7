/*
 * Builds the component that ApplicationComponent declares. Builder collects an ApplicationModule,
 * and build() checks it was set before creating ApplicationComponentImpl. That class wraps the
 * module's factories so each provided object is made lazily on first request and then reused.
 * Callers must call setApplicationModule before build().
 */
package app.di2;

import android.content.Context;

import com.seldelin.psbc.di.module.ApplicationModule;
import com.seldelin.psbc.di.module.ApplicationModule_ProvideApiServiceFactory;
import com.seldelin.psbc.di.module.ApplicationModule_ProvideApplicationContextFactory;

import app.di.ApiService;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    public Builder setApplicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException here, before build() is reached.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if setApplicationModule was never called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }

    private Builder() {}
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl component = this;

    private Provider<Context> applicationContext;

    private Provider<ApiService> apiService;

    private void initialize(final ApplicationModule applicationModule) {
      // DoubleCheck memoizes: the first get() runs the module's provide method, and later calls
      // from any thread return that same instance.
      this.applicationContext = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModule));
      this.apiService = DoubleCheck.provider(ApplicationModule_ProvideApiServiceFactory.create(applicationModule));
    }

    @Override
    public ApiService apiService() {
      return apiService.get();
    }

    private ApplicationComponentImpl(ApplicationModule applicationModule) {

      initialize(applicationModule);
    }
  }
}
