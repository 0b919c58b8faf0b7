/*
 * Cashier presenter calls reach the screen through defaults that fan out, in a fixed order, to
 * empty hooks named the way each screen expects. Order info, pay info, pay errors and pay success
 * each have their own entry point. Hooks a screen does not override do nothing.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;

/**
 * View of NewPayPresenter (cashier: order, pay info, payment).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface ConfirmPayView extends BaseView {

    /**
     * The same order object reaches onOrderCreated, onOrderLoaded and onOrderFetched, in that
     * order.
     */
    default void showOrderInfo(NewOrderInfo orderInfo) {
        onOrderCreated(orderInfo);
        onOrderLoaded(orderInfo);
        onOrderFetched(orderInfo);
    }

    default void onOrderCreated(NewOrderInfo orderInfo) {
    }

    default void onOrderLoaded(NewOrderInfo orderInfo) {
    }

    default void onOrderFetched(NewOrderInfo orderInfo) {
    }

    default void showPayInfo(NewPayInfo payInfo) {
        onPayInfoLoaded(payInfo);
        onPayInfoReceived(payInfo);
        onPayInfo(payInfo);
    }

    default void onPayInfoLoaded(NewPayInfo payInfo) {
    }

    default void onPayInfoReceived(NewPayInfo payInfo) {
    }

    default void onPayInfo(NewPayInfo payInfo) {
    }

    /**
     * A pay error reaches onError, but showError below reaches only showToast, so an onError
     * override never sees messages sent to showError.
     */
    default void showPayError(String msg) {
        onPayFailed(msg);
        onError(msg);
    }

    default void onPayFailed(String msg) {
    }

    default void onError(String msg) {
    }

    default void onPaymentSuccess() {
        onPaySuccess();
    }

    default void onPaySuccess() {
    }

    default void showError(String msg) {
        showToast(msg);
    }

    default void showToast(String msg) {
    }

    /**
     * No default in this interface calls the hooks from onPayPrepared to the end; they run only
     * when called directly.
     */
    default void onPayPrepared() {
    }

    default void onLoadFinished() {
    }

    default void onPayStart() {
    }

    default void onPayProcessing() {
    }

    default void onPayCancelled() {
    }

    default void onRetry() {
    }

    default void onNoData() {
    }
}
