/*
 * Dagger component for the PerService scope, depending on ApplicationComponent and ServiceModule;
 * it declares no injection or provision methods.
 */
package com.seldelin.psbc.di.component;

import app.di2.ApplicationComponent;

import com.seldelin.psbc.di.module.ServiceModule;
import com.seldelin.psbc.di.scope.PerService;

import dagger.Component;

@PerService
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ServiceModule.class
        }
)
public interface ServiceComponent {
}
