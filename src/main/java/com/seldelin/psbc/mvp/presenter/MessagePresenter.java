package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Msg;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import contract.MessageCenterView;

import api.MessageApi;

import callback.ResultCallback;

public class MessagePresenter extends BasePresenter<MessageCenterView, Void> {

    private final MessageApi interactor;

    @Inject
    public MessagePresenter(MessageApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Requests one page of messages for typeId. pageNo and pageSize are passed through unchanged.
     */
    public void getHotMessageList(int pageNo, int pageSize, int typeId) {
        interactor.getMessagePage(pageNo, pageSize, typeId, new ResultCallback<Msg>() {
            @Override
            public void beforeRequest(Disposable disposable) {
            }

            @Override
            public void onSuccess(Msg data) {
                if (getView() != null) {
                    // Only data.getList() reaches the view, and only while a view is attached.
                    getView().showMessages(data.getList());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
