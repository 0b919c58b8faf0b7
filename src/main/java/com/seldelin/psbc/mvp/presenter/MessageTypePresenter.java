/*
 * Loads the list of message types for two kinds of screen. getMessageList uses the injected
 * MessageApi and delivers to the attached MessageTypeView. getMessageTypes builds its own
 * MessageInteractor from RetrofitManager's API service and delivers only when the attached view is
 * also a MessageTypeContract.View. Both register their request's Disposable in the shared
 * mCompositeSubscription.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.contract.MessageTypeContract;
import com.seldelin.psbc.mvp.interactor.MessageInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import contract.MessageTypeView;

import api.MessageApi;

import callback.ResultCallback;

public class MessageTypePresenter extends BasePresenter<MessageTypeView, Void> {

    private final MessageApi interactor;

    @Inject
    public MessageTypePresenter(MessageApi interactor) {
        this.interactor = interactor;
    }

    public void getMessageList() {
        interactor.getMessageTypes(new ResultCallback<List<MessageType>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(List<MessageType> data) {

                // Skips delivery when the view detached before the reply arrived.
                if (getView() == null) {
                    return;
                }

                getView().showMessageTypes(data);

            }

            @Override
            public void onError(String msg) {

                if (getView() == null) {
                    return;
                }
            }
        });

    }

    /** The old message types screen's list (command 122, through MessageInteractor), for a MessageTypeContract.View. */
    public void getMessageTypes() {
        // A new MessageInteractor is built on every call rather than held in a field.
        new MessageInteractor(RetrofitManager.getInstance().getApiService()).getMessageTypes(new ResultCallback<List<MessageType>>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(List<MessageType> data) {
                // The qualified this reaches the presenter's getView from inside the anonymous
                // callback. The instanceof test also rejects a null view, so a detached or
                // different screen gets nothing.
                Object view = MessageTypePresenter.this.getView();
                if (view instanceof MessageTypeContract.View) ((MessageTypeContract.View) view).showMessageTypes(data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
