/*
 * Builds LauncherPresenter instances for Dagger, fetching the LauncherApi from its Provider each
 * time get() runs, so every call yields a new presenter with whatever API the provider supplies.
 */
package com.seldelin.psbc.mvp.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import api.LauncherApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LauncherPresenter_Factory implements Factory<LauncherPresenter> {
    private final Provider<LauncherApi> interactorProvider;

    public LauncherPresenter_Factory(Provider<LauncherApi> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public LauncherPresenter get() {
        return newInstance(interactorProvider.get());
    }

    public static LauncherPresenter_Factory create(Provider<LauncherApi> interactorProvider) {
        return new LauncherPresenter_Factory(interactorProvider);
    }

    /**
     * Bypasses the provider so that callers already holding a LauncherApi can construct the
     * presenter directly.
     */
    public static LauncherPresenter newInstance(LauncherApi interactor) {
        return new LauncherPresenter(interactor);
    }
}
