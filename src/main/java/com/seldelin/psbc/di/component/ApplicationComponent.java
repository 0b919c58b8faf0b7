/*
 * App-scoped Dagger component built from ApplicationModule, whose single provision method exposes
 * the ApiService to dependent components.
 */
package com.seldelin.psbc.di.component;

import com.seldelin.psbc.di.module.ApplicationModule;
import com.seldelin.psbc.di.scope.PerApp;
import com.seldelin.psbc.repository.net.ApiService;

import dagger.Component;

@PerApp
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    ApiService getApiService();
}
