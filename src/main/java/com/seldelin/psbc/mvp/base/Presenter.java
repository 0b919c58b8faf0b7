/*
 * Lifecycle contract: attach a view, then create and destroy.
 */
package com.seldelin.psbc.mvp.base;

import androidx.annotation.NonNull;

public interface Presenter<V extends BaseView> {
    void attachView(@NonNull V view);

    void onCreate();

    void onDestroy();
}
