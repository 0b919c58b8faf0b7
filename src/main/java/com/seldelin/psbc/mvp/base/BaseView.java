/*
 * Callbacks a presenter uses to drive loading and error display.
 */
package com.seldelin.psbc.mvp.base;

public interface BaseView {
    void hideLoading();
    void showLoading(String msg);
    void showError(String error);
}
