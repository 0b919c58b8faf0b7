package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.account.PhoneSerial;

public interface BankSignContract {
    interface View extends IView {


        void showAccountId(AccountId accountId);

        void showIdPicInfo(IdPicInfo info);

        void showSignToken(String signToken);

        void showSignStatus(int status, String res);

        void showSignError(String msg);

        void showSignMessage(String res);

        void onPhoneSerialSent(PhoneSerial res);

        void onPhoneSerialVerified(PhoneSerial res);


    }

    interface Presenter extends IPresenter<View> {
    }
}
