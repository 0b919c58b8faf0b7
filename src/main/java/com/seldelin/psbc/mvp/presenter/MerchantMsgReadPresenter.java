/*
 * Marks a single notice as read by id through the interactor's markNoticeRead call and hands the
 * returned ReadOneBean to the view's showReadMessage. Its beforeRequest adds the request's
 * Disposable to the base presenter's mCompositeSubscription. The success path checks getView()
 * first, so a missing view simply drops the result.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.ReadOneBean;
import com.seldelin.psbc.mvp.contract.MerchantMsgReadContract;
import com.seldelin.psbc.mvp.interactor.MerchantMsgReadInteractor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MerchantMsgReadPresenter extends BasePresenter<MerchantMsgReadContract.View, Void> implements MerchantMsgReadContract.Presenter {

    private final MerchantMsgReadInteractor interactor;

    @Inject
    public MerchantMsgReadPresenter(MerchantMsgReadInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * The id is forwarded unchanged, with no null or empty check at this level.
     */
    public void readMessage(String id) {
        interactor.markNoticeRead(id, new ResultCallback<ReadOneBean>() {
            @Override
            public void onSuccess(ReadOneBean data) {
                if(getView() == null) return;
                getView().showReadMessage(data);
            }

            @Override
            public void beforeRequest(Disposable d) {
                // Adding the Disposable here puts this request in the same container as the
                // presenter's other requests.
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String error) {
                if(getView() == null) return;
            }
        });
    }
}
