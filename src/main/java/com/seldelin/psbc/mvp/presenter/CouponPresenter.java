/*
 * Connects CouponApi requests to CouponView: every public method issues one interactor call and
 * routes the reply through an anonymous ResultCallback. Each callback stores the request's
 * Disposable in the inherited mCompositeSubscription and returns early when getView() is null.
 * Failures reported through onError generally reach showError. The two list methods end in the
 * same showCouponList hook, so the view cannot tell a home list from a state-filtered one by the
 * callback alone.
 */
package com.seldelin.psbc.mvp.presenter;

import api.CouponApi;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;

import callback.ResultCallback;

import contract.CouponView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CouponPresenter extends BasePresenter<CouponView, Void> {
    private final CouponApi interactor;

    /**
     * Dagger calls this through CouponPresenter_Factory, which supplies the CouponApi.
     */
    @Inject
    public CouponPresenter(CouponApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Joins the activity identified by activityId, with code as its template code. A rejection
     * carries its message in error.
     */
    public void drawCoupon(String activityId, String code) {
        // activityId and code are both Strings and go to joinActivity in that order, so a swap
        // still compiles.
        interactor.joinActivity(activityId, code, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(BaseBean o) {
                if (getView() == null) {
                    return;
                }
                // Success is decided by cmd: 0 calls onDrawCouponSuccess, and any other value,
                // such as 1, sends error to showError.
                if (o.cmd == 0) {
                    getView().onDrawCouponSuccess();
                } else {
                    getView().showError(o.error);
                }
            }
        });
    }

    /**
     * Fetches the home coupon notice and passes the HomeCouponNotify to showCouponNotify without
     * any status check.
     */
    public void getCouponNotify() {
        interactor.getHomeCouponNotify(new ResultCallback<HomeCouponNotify>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(HomeCouponNotify o) {
                if (getView() == null) {
                    return;
                }
                getView().showCouponNotify(o);
            }
        });
    }

    /**
     * Shares showCouponList with getMyCouponList, so a view that runs both must track which
     * request it made.
     */
    public void getHomeCouponList(int page, int pageSize) {
        interactor.getCoupons(page, pageSize, new ResultCallback<CouponList>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(CouponList o) {
                if (getView() == null) {
                    return;
                }
                // The CouponList is shown whole; no status field is tested before the view gets
                // it.
                getView().showCouponList(o);
            }
        });
    }

    /**
     * page and pageSize come first, as in getHomeCouponList, and state last. All three are ints,
     * so a swap still compiles.
     */
    public void getMyCouponList(int page, int pageSize, int state) {
        // state is forwarded unchanged to getCouponsByState; its allowed values are not checked
        // here.
        interactor.getCouponsByState(page, pageSize, state, new ResultCallback<CouponList>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(CouponList o) {
                if (getView() == null) {
                    return;
                }
                getView().showCouponList(o);
            }
        });
    }

    public void readHomeCouponNotify() {
        interactor.confirmCouponNotify(new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(BaseBean o) {
                if (getView() == null) {
                    return;
                }

            }
        });
    }
}
