package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.VerifyPhone;

/**
 * View of SendVerifyCodePresenter (SMS code to the bound phone).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface SendVerifyCodeView extends BaseView {

    default void showVerifyPhone(VerifyPhone verifyPhone) {
        onSendCodeSuccess(verifyPhone);
        onVerifyPhoneSuccess(verifyPhone);
    }

    default void onSendCodeSuccess(VerifyPhone verifyPhone) {
    }

    default void onVerifyPhoneSuccess(VerifyPhone verifyPhone) {
    }

    default void onVerifySuccess() {
        onVerifyCodeSuccess();
    }

    default void onVerifyCodeSuccess() {
    }

    default void onLoadStart() {
    }

    default void onLoadEnd() {
    }
}
