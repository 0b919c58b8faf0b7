/*
 * Builds LoginPresenter instances for Dagger. Each get() asks the Provider for a UserAccountApi2
 * and constructs a fresh presenter with it, so nothing is cached here.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.UserAccountApi2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<UserAccountApi2> interactorProvider;

    public LoginPresenter_Factory(Provider<UserAccountApi2> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public LoginPresenter get() {
        return newInstance(interactorProvider.get());
    }

    public static LoginPresenter_Factory create(Provider<UserAccountApi2> interactorProvider) {
        return new LoginPresenter_Factory(interactorProvider);
    }

    /**
     * Direct construction path for callers that already hold the API, skipping the provider.
     */
    public static LoginPresenter newInstance(UserAccountApi2 interactor) {
        return new LoginPresenter(interactor);
    }
}
