/*
 * Builds UpdateLoginPwdInteractor instances for Dagger. create() only wraps the given Provider of
 * ApiService. Each get() asks the Provider for a service and passes it to newInstance, which calls
 * the injected constructor, so a new interactor is returned every time and nothing is cached.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateLoginPwdInteractor_Factory implements Factory<UpdateLoginPwdInteractor> {
    private final Provider<ApiService> serviceProvider;

    public UpdateLoginPwdInteractor_Factory(Provider<ApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static UpdateLoginPwdInteractor_Factory create(Provider<ApiService> serviceProvider) {
        return new UpdateLoginPwdInteractor_Factory(serviceProvider);
    }

    @Override
    public UpdateLoginPwdInteractor get() {

        return newInstance(serviceProvider.get());
    }

    public static UpdateLoginPwdInteractor newInstance(ApiService service) {

        return new UpdateLoginPwdInteractor(service);
    }
}
