/*
 * Dagger-generated injector that fills PayCreditResultActivity.advPresenter from a provider
 * whenever injectMembers runs.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import com.seldelin.psbc.mvp.presenter.AdvPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PayCreditResultActivity_MembersInjector implements MembersInjector<PayCreditResultActivity> {
    /**
     * Supplies the AdvPresenter; get is called once per injectMembers call.
     */
    private final Provider<AdvPresenter> advPresenterProvider;

    public PayCreditResultActivity_MembersInjector(Provider<AdvPresenter> advPresenterProvider) {
        this.advPresenterProvider = advPresenterProvider;
    }

    @Override
    public void injectMembers(PayCreditResultActivity instance) {
        injectAdvPresenter(instance, advPresenterProvider.get());
    }

    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditResultActivity.advPresenter")
    public static void injectAdvPresenter(PayCreditResultActivity instance, AdvPresenter advPresenter) {
        instance.advPresenter = advPresenter;
    }
}
