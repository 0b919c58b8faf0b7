/*
 * Spreads each payment outcome, an order placed, an error message, success, an Alipay order or a
 * third-party order, over several empty hooks that screens override, calling them in a fixed order
 * with the same argument. No state is held between calls. The hooks from onPayStart on have no
 * dispatcher in this interface.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfoTemp;

/**
 * View of PayPresenter (order pay with balance, Alipay and third-party orders).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface PayView extends BaseView {

    default void onOrderPlaced(OrderInfoTemp orderInfo) {
        onOrderInfo(orderInfo);
        onOrderInfoLoaded(orderInfo);
    }

    default void onOrderInfo(OrderInfoTemp orderInfo) {
    }

    default void onOrderInfoLoaded(OrderInfoTemp orderInfo) {
    }

    /**
     * All three hooks get the same error text, so a screen overriding more than one reacts to one
     * error several times.
     */
    default void onPayError(String msg) {
        onPayFailed(msg);
        onPayFailure(msg);
        onPayResult(msg);
    }

    default void onPayFailed(String msg) {
    }

    default void onPayFailure(String msg) {
    }

    default void onPayResult(String msg) {
    }

    default void onPaySuccess() {
        onPayCompleted();
    }

    default void onPayCompleted() {
    }

    /**
     * Both hooks get the same order object, onAlipayOrder first.
     */
    default void onAliOrder(AliOrder aliOrder) {
        onAlipayOrder(aliOrder);
        onAliPayOrder(aliOrder);
    }

    default void onAlipayOrder(AliOrder aliOrder) {
    }

    default void onAliPayOrder(AliOrder aliOrder) {
    }

    /**
     * onAliOrderFailed is called on every third-party order, after onAliOrderResult, with no check
     * of the order, so a screen overriding it must inspect the order itself.
     */
    default void onThirdPayOrder(AliOrder aliOrder) {
        onPayOrderReceived(aliOrder);
        onPayOrderCreated(aliOrder);
        onAliOrderResult(aliOrder);
        onAliOrderFailed(aliOrder);
    }

    default void onPayOrderReceived(AliOrder aliOrder) {
    }

    default void onPayOrderCreated(AliOrder aliOrder) {
    }

    default void onAliOrderResult(AliOrder aliOrder) {
    }

    default void onAliOrderFailed(AliOrder aliOrder) {
    }

    default void onPayStart() {
    }

    default void onPaymentStart() {
    }

    default void onSubmitStart() {
    }

    default void onPayIdle() {
    }

    default void onPayNoAction() {
    }

    default void onPayPending() {
    }

    default void onPayCancelled() {
    }

    default void onPayHidden() {
    }

    default void onPayAbort() {
    }

    default void onPayTimeout() {
    }

    default void onOrderCanceled() {
    }

    default void onOrderInfoFailed() {
    }
}
