/*
 * Supplies a transformer, applied with compose, that subscribes and disposes on the IO scheduler
 * and delivers results on the Android main thread.
 */
package com.seldelin.psbc.common.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransformUtils {

    /**
     * 线程调度
     */
    public static <T> ObservableTransformer<T, T> ioToMainThread() {
        return upstream ->
                upstream
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
