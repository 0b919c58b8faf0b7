/*
 * Holds an injected ApiService and defines no request methods of its own.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import javax.inject.Inject;

public class IntegralInteractor {

    private final ApiService apiService;

    @Inject
    public IntegralInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

}
