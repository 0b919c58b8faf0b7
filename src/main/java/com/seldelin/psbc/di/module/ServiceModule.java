/*
 * Holds one Service and provides it as the ForService-qualified Context under PerService scope,
 * which works because a Service is itself a Context.
 */
package com.seldelin.psbc.di.module;

import android.app.Service;
import android.content.Context;

import com.seldelin.psbc.di.scope.ForService;
import com.seldelin.psbc.di.scope.PerService;

import dagger.Provides;

@dagger.Module
public class ServiceModule {

    private Service mService;

    public ServiceModule(Service service) {
        this.mService = service;
    }

    @ForService
    @Provides
    @PerService
    public Context ProvideServiceContext() {
        return mService;
    }

}
