/*
 * Declares the app-wide Dagger graph from ApplicationModule, exposing ApiService to dependent
 * components.
 */
package app.di2;

import com.seldelin.psbc.di.module.ApplicationModule;
import com.seldelin.psbc.di.scope.PerApp;

import app.di.ApiService;
import dagger.Component;

@PerApp
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    ApiService apiService();

}
