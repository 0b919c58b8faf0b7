package callback;

import io.reactivex.disposables.Disposable;

/**
 * Result of one network request: beforeRequest when it starts, then onSuccess or onError.
 */
public interface ResultCallback<T> {

    void beforeRequest(Disposable disposable);

    void onSuccess(T data);

    void onError(String msg);
}
