package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.User;

/**
 * View of UserInfoPresenter (the logged-in user).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface UserInfoView extends BaseView {

    default void showUser(User user) {
        onUserLoaded(user);
        onUserInfoSuccess(user);
        onUserInfo(user);
        onUserInfoLoaded(user);
        onUserChecked(user);
        showUserInfo(user);
        onUserUpdated(user);
    }

    default void onUserLoaded(User user) {
    }

    default void onUserInfoSuccess(User user) {
    }

    default void onUserInfo(User user) {
    }

    default void onUserInfoLoaded(User user) {
    }

    default void onUserChecked(User user) {
    }

    default void showUserInfo(User user) {
    }

    default void onUserUpdated(User user) {
    }

    default void showError(String msg) {
        onRequestError(msg);
        onUserInfoError();
        onUserInfoFailed();
    }

    default void onRequestError(String msg) {
    }

    default void onUserInfoError() {
    }

    default void onUserInfoFailed() {
    }

    default void showLoading(String msg) {
    }

    default void hideLoading() {
    }

    default void onEmpty() {
    }

    default void onEmptyEvent() {
    }

    /** The older screens: number of the bound bank card. */
    default void showBankCard(BankCardBean bankCard) {
    }

    /** The older screens: detail of the bound bank card, with its face-check state. */
    default void showBindBankCard(BankCardBean bankCard) {
    }
}
