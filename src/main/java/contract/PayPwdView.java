/*
 * Routes pay-password results (status, set, modify, validate, reset, switch change) to empty hooks
 * that screens override, each dispatcher calling its hooks one after another. Nothing is stored,
 * so the only order the code fixes is the call order inside each dispatcher. The hooks from
 * closePage on, such as the loading, recharge and failure ones, have no dispatcher in this
 * interface except loadPayPwdStatus, and run only when called on their own.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;

/**
 * View of PayPasswordPresenter (pay password status, set, modify, validate, reset, switch).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface PayPwdView extends BaseView {

    /**
     * The same status object reaches all three hooks in turn.
     */
    default void showPayPwdStatus(PayPwdStatus status) {
        onPwdStatusLoaded(status);
        onPayPwdStatus(status);
        onPaySwitchStatus(status);
    }

    default void onPwdStatusLoaded(PayPwdStatus status) {
    }

    default void onPayPwdStatus(PayPwdStatus status) {
    }

    default void onPaySwitchStatus(PayPwdStatus status) {
    }

    default void onModifyPayPwdSuccess() {
        onPayPwdModified();
        onModifySuccess();
    }

    default void onPayPwdModified() {
    }

    default void onModifySuccess() {
    }

    /**
     * Four hooks, always in this order, none taking an argument.
     */
    default void onSetPayPwdSuccess() {
        onPayPwdSet();
        onPwdSetSuccess();
        onPwdResult();
        onPayPwdSuccess();
    }

    default void onPayPwdSet() {
    }

    default void onPwdSetSuccess() {
    }

    default void onPwdResult() {
    }

    default void onPayPwdSuccess() {
    }

    default void onValidatePayPwdSuccess() {
        onPayPwdVerified();
        onPwdVerified();
        onPwdValidated();
    }

    default void onPayPwdVerified() {
    }

    default void onPwdVerified() {
    }

    default void onPwdValidated() {
    }

    /**
     * After the three change hooks, loadPayPwdStatus runs and then onNextStep; both are empty by
     * default, so nothing is fetched again unless a screen supplies them.
     */
    default void onUpdateSwitchSuccess() {
        onPaySwitchChanged();
        onSwitchUpdated();
        onPayPwdStateChanged();
        loadPayPwdStatus();
        onNextStep();
    }

    default void onPaySwitchChanged() {
    }

    default void onSwitchUpdated() {
    }

    default void onPayPwdStateChanged() {
    }

    default void onNextStep() {
    }

    /**
     * The message is dropped here: only the no-argument showLoading runs.
     */
    default void showLoading(String msg) {
        showLoading();
    }

    default void showLoading() {
    }

    default void onResetPayPwdSuccess() {
        onPayPwdReset();
        onResetSuccess();
    }

    default void onPayPwdReset() {
    }

    default void onResetSuccess() {
    }

    default void closePage() {
    }

    default void loadPayPwdStatus() {
    }

    default void showEmpty() {
    }

    default void showContent() {
    }

    default void onRequestFailed() {
    }

    default void onNetworkError() {
    }

    default void onPayEnabled() {
    }

    default void onPayDisabled() {
    }

    default void onPayCheckDone() {
    }

    default void onPwdSetFail() {
    }

    default void onPwdCancel() {
    }

    default void showPwdMessage(String msg) {
    }

    default void onSwitchUpdateFailed() {
    }

    default void onSettingPwdShown() {
    }

    default void onPayLoading() {
    }

    default void onBankLoading() {
    }

    default void onRechargeLoading() {
    }

    default void onRechargeSuccess() {
    }

    default void onPayPwdCancel() {
    }

    default void onPwdError() {
    }
}
