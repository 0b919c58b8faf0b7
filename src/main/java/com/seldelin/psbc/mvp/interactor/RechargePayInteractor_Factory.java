/*
 * Builds RechargePayInteractor instances for Dagger. create() wraps the given Provider of
 * ApiService, and get() asks that Provider for a service on each call and passes it to
 * newInstance, which calls the injected constructor. Nothing is cached, so every get() returns a
 * new interactor.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RechargePayInteractor_Factory implements Factory<RechargePayInteractor> {
    private final Provider<ApiService> serviceProvider;

    public RechargePayInteractor_Factory(Provider<ApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static RechargePayInteractor_Factory create(Provider<ApiService> serviceProvider) {
        return new RechargePayInteractor_Factory(serviceProvider);
    }

    @Override
    public RechargePayInteractor get() {

        return newInstance(serviceProvider.get());
    }

    public static RechargePayInteractor newInstance(ApiService service) {

        return new RechargePayInteractor(service);
    }
}
