package contract;

import com.seldelin.psbc.mvp.base.BaseView;

/**
 * View of LoginPresenter (login, login code, image code, logout).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface LoginView extends BaseView {

    default void onLoginCodeSent() {
        onCodeSent();
        resetCountdown();
    }

    default void onCodeSent() {
    }

    default void resetCountdown() {
    }

    default void showImageCode(String image) {
        showCaptcha(image);
    }

    default void showCaptcha(String image) {
    }

    default void onLoginSuccess() {
        loadUserInfo();
        onVerifyPasswordSuccess();
    }

    default void loadUserInfo() {
    }

    default void onVerifyPasswordSuccess() {
    }

    default void onAccountFrozen() {
        hideLoading();
    }

    default void onLogoutSuccess() {
        onLoginExpired();
    }

    default void onLoginExpired() {
    }

    default void showError(String msg) {
        onLoginError(msg);
    }

    default void onLoginError(String msg) {
    }

    default void showLoading(String msg) {
    }

    default void hideLoading() {
    }

    default void onSkipped() {
    }

    default void onPending(String msg) {
    }

    default void onLoadFailed() {
    }

    default void onCodeSent(String msg) {
    }

    default void onVerifyCodeSent(String msg) {
    }

    default void showLoading() {
    }

    default void showMessage(String msg) {
    }

    default void hideLoading7() {
    }
}
