/*
 * Dagger member-injection helper that places an EquityListPresenter into an EquityPagerActivity's
 * presenter field with a plain assignment.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.mvp.presenter.EquityListPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EquityPagerActivityInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.EquityPagerActivity.couponPresenter")
    public static void injectCouponPresenter(EquityPagerActivity instance, EquityListPresenter couponPresenter) {
        // Nothing is validated here, so whatever the caller passes, including null, becomes the
        // activity's presenter.
        instance.presenter = couponPresenter;
    }
}
