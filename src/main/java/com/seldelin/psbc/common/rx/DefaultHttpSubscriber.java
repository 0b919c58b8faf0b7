/*
 * Adapts an RxJava Observer to a ResultCallback: the subscription, each emitted item and any error
 * go to beforeRequest, onSuccess and onError, and errors are turned into a message by NetUtil
 * first.
 */
package com.seldelin.psbc.common.rx;

import callback.ResultCallback;
import com.seldelin.psbc.util.NetUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava订阅者，把请求结果和异常转交给回调。
 *
 */

public class DefaultHttpSubscriber<T> implements Observer<T> {
    private final ResultCallback<T> callback;

    public DefaultHttpSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(NetUtil.getErrorMessage(e));
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callback != null) {
            callback.beforeRequest(d);
        }
    }
}
