/*
 * Holds the injected ApiService in one final field set by the constructor.
 */
package com.seldelin.psbc.mvp.interactor;

import com.seldelin.psbc.repository.net.ApiService;

import javax.inject.Inject;

public class ValidatePayPwdInteractor {
    private final ApiService apiService;

    @Inject
    public ValidatePayPwdInteractor(ApiService apiService){

        this.apiService = apiService;
    }
}
