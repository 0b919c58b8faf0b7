/*
 * Holds the view callbacks for a signing flow: account id, ID-picture info, sign token, status,
 * error and message text, and the phone-serial steps. The presenter is empty.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.account.PhoneSerial;

public interface BankSignContract {
    interface View extends BaseView {


        void showAccountId(AccountId accountId);

        void showIdPicInfo(IdPicInfo info);

        void showSignToken(String signToken);

        void showSignStatus(int status, String res);

        void showSignError(String msg);

        void showSignMessage(String res);

        /**
         * The sent and verified callbacks both receive a PhoneSerial, so the view tells the two
         * steps apart only by which method is called.
         */
        void onPhoneSerialSent(PhoneSerial res);

        void onPhoneSerialVerified(PhoneSerial res);


    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View> {
    }
}
