/*
 * Holds the App instance and provides two PerApp bindings: its application Context, qualified by
 * ForApplication, and an ApiService built from ApiClient's builder.
 */
package com.seldelin.psbc.di.module;

import android.content.Context;

import app.di.ApiClient;
import app.di.ApiService;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.scope.ForApplication;
import com.seldelin.psbc.di.scope.PerApp;

import dagger.Provides;

@dagger.Module
public class ApplicationModule {
    private App mApplication;

    public ApplicationModule(App application) {
        mApplication = application;
    }

    @ForApplication
    @Provides
    @PerApp
    public Context provideApplicationContext() {
        return mApplication.getApplicationContext();
    }

    @Provides
    @PerApp
    public ApiService provideApiService() {
        // Each call builds a new client; sharing one per app relies on PerApp scoping.
        return ApiClient.builder().build();
    }
}
