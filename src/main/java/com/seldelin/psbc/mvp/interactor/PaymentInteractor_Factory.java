/*
 * Builds PaymentInteractor instances for Dagger. create() wraps the given Provider of ApiService,
 * and get() asks that Provider for a service on each call and passes it to newInstance, which
 * calls the injected constructor. Nothing is cached here, so each get() returns a new interactor.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentInteractor_Factory implements Factory<PaymentInteractor> {
    private final Provider<ApiService> serviceProvider;

    public PaymentInteractor_Factory(Provider<ApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static PaymentInteractor_Factory create(Provider<ApiService> serviceProvider) {
        return new PaymentInteractor_Factory(serviceProvider);
    }

    @Override
    public PaymentInteractor get() {

        return newInstance(serviceProvider.get());
    }

    public static PaymentInteractor newInstance(ApiService service) {

        return new PaymentInteractor(service);
    }
}
