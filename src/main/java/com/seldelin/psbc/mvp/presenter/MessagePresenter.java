package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.Msg;
import com.seldelin.psbc.mvp.interactor.MessageInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import contract.MessageCenterView;

import api.MessageApi;

import callback.ResultCallback;

public class MessagePresenter extends BasePresenter<MessageCenterView, Void> {

    private final MessageApi interactor;

    /** The user's message list of the older screens goes through the old-stack interactor, made on first use. */
    private MessageInteractor messageInteractor;

    @Inject
    public MessagePresenter(MessageApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Requests one page of messages for typeId. pageNo and pageSize are passed through unchanged.
     */
    public void getHotMessageList(int pageNo, int pageSize, int typeId) {
        interactor.getMessagePage(typeId, pageNo, pageSize, new ResultCallback<Msg>() {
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

    private MessageInteractor messageInteractor() {
        if (messageInteractor == null) {
            messageInteractor = new MessageInteractor(RetrofitManager.getInstance().getApiService());
        }
        return messageInteractor;
    }

    /**
     * Requests one page of the user's messages; the whole page, with the hot-message count, goes
     * to showMsg.
     */
    public void getMessages(int userId, int page, int pageSize) {
        messageInteractor().getMessagesByUser(userId, page, pageSize, new ResultCallback<Msg>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Msg data) {
                if (getView() != null) {
                    getView().showMsg(data);
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError(msg);
                }
            }
        });
    }

    /**
     * Applies an operation to the given messages of the user (1 marks them read, 2 deletes them);
     * onMessagesRefreshed follows.
     */
    public void updateMessages(int userId, int operation, List<Integer> ids) {
        messageInteractor().deleteMessages(userId, operation, ids, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    getView().onMessagesRefreshed();
                }
            }

            @Override
            public void onError(String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError(msg);
                }
            }
        });
    }

    /** The user's unread message count (the older home's badge) goes to showUnreadCount. */
    public void getUnreadCount(int userId) {
        messageInteractor().getUnreadCount(userId, new ResultCallback<Integer>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                mCompositeSubscription.add(disposable);
            }

            @Override
            public void onSuccess(Integer count) {
                if (getView() != null) {
                    getView().showUnreadCount(count);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
