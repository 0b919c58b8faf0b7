/*
 * Coupon list and home coupon notice results reach the screen through defaults that fan out, in a
 * fixed order, to empty hooks. A screen overriding several hooks of one call gets the same object
 * from each of them.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;

/**
 * View of CouponPresenter.
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface CouponView extends BaseView {

    /**
     * showStateNum gets the list before the two list hooks, so state counts can be drawn before
     * the list itself.
     */
    default void showCouponList(CouponList couponList) {
        showStateNum(couponList);
        onCouponListLoaded(couponList);
        onCouponList(couponList);
    }

    default void showStateNum(CouponList couponList) {
    }

    default void onCouponListLoaded(CouponList couponList) {
    }

    default void onCouponList(CouponList couponList) {
    }

    default void showCouponNotify(HomeCouponNotify notify) {
        showNotify(notify);
        onCouponNotify(notify);
        onHomeCouponNotify(notify);
    }

    default void showNotify(HomeCouponNotify notify) {
    }

    default void onCouponNotify(HomeCouponNotify notify) {
    }

    default void onHomeCouponNotify(HomeCouponNotify notify) {
    }

    /**
     * No default in this interface calls onDrawCouponSuccess, onCouponCleared, onCouponListEmpty
     * or hideLoading2; they run only when called directly.
     */
    default void onDrawCouponSuccess() {
    }

    default void showError(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
    }

    default void onCouponCleared() {
    }

    default void onCouponListEmpty() {
    }

    default void hideLoading2() {
    }
}
