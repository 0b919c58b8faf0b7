/*
 * Dagger member-injection helper that writes a CouponPresenter into a MyCouponPagerActivity's
 * couponPresenter field.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.mvp.presenter.CouponPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MyCouponPagerActivityInjector {
    @InjectedFieldSignature("com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity.couponPresenter")
    public static void injectCouponPresenter(MyCouponPagerActivity instance, CouponPresenter couponPresenter) {
        // A plain assignment: a later call overwrites any presenter already set, and null is
        // accepted.
        instance.couponPresenter = couponPresenter;
    }
}
