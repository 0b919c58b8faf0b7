/*
 * Holds Dagger's injection entry points for MerchantManagerAdd; injectPresenter writes the
 * presenter field directly from this same-package class, so that field must stay non-private.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import com.seldelin.psbc.mvp.presenter.ManagerAddPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class MerchantManagerAdd_MembersInjector implements MembersInjector<MerchantManagerAdd> {

    @Override
    public void injectMembers(MerchantManagerAdd instance) {
    }

    /**
     * The annotation names the exact field that the method below writes.
     */
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerAdd.presenter")
    public static void injectPresenter(MerchantManagerAdd instance, ManagerAddPresenter presenter) {
        instance.presenter = presenter;
    }
}
