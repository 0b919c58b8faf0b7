/*
 * Sets ScanResultActivity's advPresenter from a Provider: injectMembers takes a fresh instance
 * from the provider on each call and passes it to the static injectAdvPresenter, which assigns the
 * field directly. That direct assignment needs the field to stay non-private, and injectMembers
 * must run before the activity reads advPresenter.
 */
package com.seldelin.psbc.mvp.ui.activity.scan;

import com.seldelin.psbc.mvp.presenter.AdvPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanResultActivity_MembersInjector implements MembersInjector<ScanResultActivity> {

    public ScanResultActivity_MembersInjector(Provider<AdvPresenter> advPresenterProvider){
        this.advPresenterProvider = advPresenterProvider;
    }

    @Override
    public void injectMembers(ScanResultActivity instance) {
        injectAdvPresenter(instance,advPresenterProvider.get());
    }

    private Provider<AdvPresenter> advPresenterProvider;

    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity.advPresenter")
    public static void injectAdvPresenter(ScanResultActivity instance,AdvPresenter advPresenter){
        instance.advPresenter = advPresenter;
    }
}
