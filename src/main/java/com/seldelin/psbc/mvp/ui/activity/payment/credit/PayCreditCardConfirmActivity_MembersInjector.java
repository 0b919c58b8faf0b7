/*
 * Dagger-generated injector that sets PayCreditCardConfirmActivity.cardPresenter from a provider
 * when injectMembers is called with the activity.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import com.seldelin.psbc.mvp.presenter.CreditCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PayCreditCardConfirmActivity_MembersInjector implements MembersInjector<PayCreditCardConfirmActivity> {
    /**
     * Asked for a presenter on each injectMembers call; whether that is a new instance depends on
     * the provider's binding.
     */
    private final Provider<CreditCardPresenter> cardPresenterProvider;

    public PayCreditCardConfirmActivity_MembersInjector(Provider<CreditCardPresenter> cardPresenterProvider) {
        this.cardPresenterProvider = cardPresenterProvider;
    }

    @Override
    public void injectMembers(PayCreditCardConfirmActivity instance) {
        injectCardPresenter(instance, cardPresenterProvider.get());
    }

    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardConfirmActivity.cardPresenter")
    public static void injectCardPresenter(PayCreditCardConfirmActivity instance, CreditCardPresenter cardPresenter) {
        instance.cardPresenter = cardPresenter;
    }
}
