/*
 * Loads a page of notices for the current screen through the injected interactor's loadNotices and
 * passes the LoadByUserBean result to the view's showMerchantMsgs. The ResultCallback's
 * beforeRequest adds the request's Disposable to the base presenter's mCompositeSubscription. The
 * success path touches the view only when getView() is non-null.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.mvp.contract.MerchantMsgContract;
import com.seldelin.psbc.mvp.interactor.MerchantMsgInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MerchantMsgPresenter extends BasePresenter<MerchantMsgContract.View, Void> implements MerchantMsgContract.Presenter {

    private final MerchantMsgInteractor interactor;

    @Inject
    public MerchantMsgPresenter(MerchantMsgInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * The page and type values go to the interactor unchanged; no bounds are enforced here.
     */
    public void loadMessages(int page, int type) {
        interactor.loadNotices(page, type, new ResultCallback<LoadByUserBean>() {
            @Override
            public void onSuccess(LoadByUserBean data) {
                // A null view means the page result has no screen to fill, so it is dropped rather
                // than throwing a NullPointerException.
                if(getView() == null) return;
                getView().showMerchantMsgs(data);
            }

            @Override
            public void beforeRequest(Disposable d) {
                // The Disposable joins the presenter's shared container, so repeated page loads
                // each add their own entry there.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String error) {
                if(getView() == null) return;
            }
        });
    }
}
