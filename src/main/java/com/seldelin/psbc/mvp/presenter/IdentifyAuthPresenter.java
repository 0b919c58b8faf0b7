/*
 * Runs real-name identity checks and order verification, and reports each outcome to
 * IdentifyAuthView. Three of the four calls go through the injected IdentityApi. verifyIdentity
 * instead builds an IdentityAuthInteractor over the api service of the RetrofitManager singleton.
 * Every request registers its Disposable in mCompositeSubscription and leaves the view alone when
 * getView() returns null. Both netIdentityAuth overloads treat a delivered BaseBean as a second
 * layer of result, and only errorCode 0 counts as success.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;
import com.seldelin.psbc.mvp.interactor.IdentityAuthInteractor;
import com.seldelin.psbc.repository.net.RetrofitManager;

import api.IdentityApi;
import contract.IdentifyAuthView;
import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class IdentifyAuthPresenter extends BasePresenter<IdentifyAuthView, Void> {
    private final IdentityApi interactor;

    @Inject
    public IdentifyAuthPresenter(IdentityApi interactor) {
        this.interactor = interactor;
    }

    /**
     * certNo and name go to verifyIdentityName with no phone number attached.
     */
    public void netIdentityAuth(String certNo, String name) {
        interactor.verifyIdentityName(certNo, name, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable s) {
                mCompositeSubscription.add(s);
            }

            @Override
            public void onError(String ex) {
                if (getView() != null)
                    getView().showError(ex);
            }

            @Override
            public void onSuccess(BaseBean list) {
                if (getView() == null)
                    return;
                // A reply that arrives can still be a refusal. errorCode 0 calls onIdentifySuccess
                // with null. Any other code, for example 1, sends the server's error text to
                // showError, just as a failed request would.
                if (list.errorCode == 0)
                    getView().onIdentifySuccess(null);
                else
                    getView().showError(list.error);
            }
        });
    }

    /**
     * Handles the result the same way as the two-argument overload. The only difference is that
     * the phone is sent with the request.
     */
    public void netIdentityAuth(String phone, String certNo, String name) {
        interactor.verifyIdentity(phone, certNo, name, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable s) {
                mCompositeSubscription.add(s);
            }

            @Override
            public void onError(String ex) {
                if (getView() != null)
                    getView().showError(ex);
            }

            @Override
            public void onSuccess(BaseBean list) {
                if (getView() == null)
                    return;
                if (list.errorCode == 0)
                    getView().onIdentifySuccess(null);
                else
                    getView().showError(list.error);
            }
        });
    }

    /**
     * The reply body is typed as Object and never read. Reaching onSuccess alone is enough to
     * trigger onVerifySuccess.
     */
    public void verifyResult(String id) {
        interactor.queryOrder(id, new ResultCallback<Object>() {
            @Override
            public void beforeRequest(Disposable s) {
                mCompositeSubscription.add(s);
            }

            @Override
            public void onError(String ex) {
                if (getView() != null)
                    getView().showError(ex);
            }

            @Override
            public void onSuccess(Object list) {
                if (getView() == null)
                    return;
                getView().onVerifySuccess();
            }
        });
    }

    /**
     * The older real-name screen: the ID number and the name go out by the older stack's cmd 150;
     * onAuthSubmitted follows, or the error text.
     */
    public void verifyIdentity(String idCard, String name) {
        // A new interactor is made on every call from the RetrofitManager singleton's service, so
        // this path shares nothing with the injected interactor field.
        new IdentityAuthInteractor(RetrofitManager.getInstance().getApiService()).authenticateIdentity(idCard, name,
                new ResultCallback<IdentifyEntity>() {
            @Override
            public void beforeRequest(Disposable s) {
                mCompositeSubscription.add(s);
            }

            @Override
            public void onError(String ex) {
                if (getView() != null)
                    getView().showError(ex);
            }

            @Override
            public void onSuccess(IdentifyEntity entity) {
                // The returned IdentifyEntity is not inspected. Unlike the netIdentityAuth
                // overloads, this callback has no errorCode check, so any delivered reply leads to
                // onAuthSubmitted.
                if (getView() != null)
                    getView().onAuthSubmitted();
            }
        });
    }
}
