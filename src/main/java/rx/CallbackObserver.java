/*
 * Forwards the events of an RxJava subscription to a ResultCallback: the Disposable goes to
 * beforeRequest, each item to onSuccess, and a failure to onError after
 * NetUtil.analyzeNetworkError turns it into a message. A null callback makes every event a no-op.
 */
package rx;

import com.seldelin.psbc.util.NetUtil;

import callback.ResultCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the events of a request to its ResultCallback; errors become a message via NetUtil.
 */
public class CallbackObserver<T> implements Observer<T> {
    private final ResultCallback<T> callback;

    public CallbackObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callback != null) {
            callback.beforeRequest(d);
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(NetUtil.analyzeNetworkError(e));
        }
    }

    /**
     * Completion reports nothing, so the callback learns the outcome only through onSuccess or
     * onError.
     */
    @Override
    public void onComplete() {
    }
}
