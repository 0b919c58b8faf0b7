package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.account.AccountId;

/**
 * View of BankSignPresenter (bank account opening, activation and signing).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface BankSignView extends BaseView {

    default void openH5Page(BankUrl bankUrl) {
        onOpenAccountUrl(bankUrl);
        showOpenAccountPage(bankUrl);
    }

    default void onOpenAccountUrl(BankUrl bankUrl) {
    }

    default void showOpenAccountPage(BankUrl bankUrl) {
    }

    default void openH5Activate(BankUrl bankUrl) {
        onActiveUrl(bankUrl);
        showActivePage(bankUrl);
        onActivateUrl(bankUrl);
    }

    default void onActiveUrl(BankUrl bankUrl) {
    }

    default void showActivePage(BankUrl bankUrl) {
    }

    default void onActivateUrl(BankUrl bankUrl) {
    }

    default void onSmsSent(PhoneSerial phoneSerial) {
        onSerialReceived(phoneSerial);
        onPhoneSerial(phoneSerial);
    }

    default void onSerialReceived(PhoneSerial phoneSerial) {
    }

    default void onPhoneSerial(PhoneSerial phoneSerial) {
    }

    default void showSignError(String msg) {
        showSignFail(msg);
    }

    default void showSignFail(String msg) {
    }

    default void onSignSuccess(AccountId accountId) {
        showSignSuccess(accountId);
        onAccountId(accountId);
    }

    default void showSignSuccess(AccountId accountId) {
    }

    default void onAccountId(AccountId accountId) {
    }

    default void onCodeHint(String hint) {
    }

    default void onSignStart() {
    }

    default void onCodeTimeout() {
    }

    /** The older account screens: the ID data was accepted (or the card bound, the video uploaded). */
    default void showAccountId(AccountId accountId) {
    }

    /** The older account screens: the SMS code of the card binding was accepted. */
    default void showSignStatus(int status, String msg) {
    }

    /** The older bank signing: the bank's serial and phone (cmd 1000), then those of a code sent to a typed phone (1001). */
    default void onPhoneSerialSent(com.seldelin.psbc.mvp.bean.account.PhoneSerial phoneSerial) {
    }

    default void onPhoneSerialVerified(com.seldelin.psbc.mvp.bean.account.PhoneSerial phoneSerial) {
    }

    /** The older bank signing: no serial could be had; the phone is entered by hand. */
    default void showSignMessage(String msg) {
    }
}
