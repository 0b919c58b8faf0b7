/*
 * Injects SplashActivity's two @Inject presenter fields from Dagger providers. injectMembers takes
 * one instance from each provider per call and assigns it directly to the package-private field,
 * which is why those fields cannot be private. The static inject methods set a single field
 * without going through a provider.
 */
package com.seldelin.psbc.mvp.ui.activity;

import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.VersionPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    /**
     * Each get() may return a new or a shared presenter, depending on how the binding is scoped in
     * the component.
     */
    private final Provider<VersionPresenter> versionPresenterProvider;
    private final Provider<AdvPresenter> advPresenterProvider;

    public SplashActivity_MembersInjector(Provider<VersionPresenter> versionPresenterProvider,
                                          Provider<AdvPresenter> advPresenterProvider) {
        this.versionPresenterProvider = versionPresenterProvider;
        this.advPresenterProvider = advPresenterProvider;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectVersionPresenter(instance, versionPresenterProvider.get());
        injectAdvPresenter(instance, advPresenterProvider.get());
    }

    /**
     * The annotation records the fully qualified field this method writes.
     */
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.SplashActivity.advPresenter")
    public static void injectAdvPresenter(SplashActivity instance, AdvPresenter advPresenter) {
        instance.advPresenter = advPresenter;
    }

    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.SplashActivity.versionPresenter")
    public static void injectVersionPresenter(SplashActivity instance,
                                              VersionPresenter versionPresenter) {
        instance.versionPresenter = versionPresenter;
    }
}
