/*
 * Dagger-generated injector that sets PaySelectBankActivity.presenter from a provider when
 * injectMembers is called.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import com.seldelin.psbc.mvp.presenter.BankListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PaySelectBankActivity_MembersInjector implements MembersInjector<PaySelectBankActivity> {
    /**
     * Asked for a BankListPresenter once per injectMembers call.
     */
    private final Provider<BankListPresenter> presenterProvider;

    public PaySelectBankActivity_MembersInjector(Provider<BankListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PaySelectBankActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.credit.PaySelectBankActivity.presenter")
    public static void injectPresenter(PaySelectBankActivity instance, BankListPresenter presenter) {
        // A direct field write. The activity must be injected before initData calls
        // presenter.loadBanks, or presenter is still null there.
        instance.presenter = presenter;
    }
}
