/*
 * Declares the activity-scoped Dagger component. Each inject overload does members injection on
 * one screen, filling its @Inject fields and methods from ActivityModule bindings and from the
 * provision methods of the imported app.di2 ApplicationComponent dependency. An activity builds
 * this component with an instance of that dependency, then calls inject with itself before reading
 * any injected field. The overload is chosen by the argument's static type, so every screen that
 * needs injection must have its own method here.
 */
package com.seldelin.psbc.di.component;

import app.di2.ApplicationComponent;

import com.seldelin.psbc.di.module.ActivityModule;
import com.seldelin.psbc.di.scope.PerActivity;
import com.seldelin.psbc.mvp.ui.activity.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.activity.MainActivity;
import com.seldelin.psbc.mvp.ui.activity.MerchantDetailActivity;
import com.seldelin.psbc.mvp.ui.activity.SplashActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.ChargeNewTwoActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargeActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargePayActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.WalletAcitivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderChangePwActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdNextActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantBillActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantChangePwActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoConfirmActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMainActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerAdd;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerNote;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgReadActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantPayResultActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantUndoListActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.SelectCalendarActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.SelectDateActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.SettingActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayAddAccountActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayBillDetailActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayListActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayMobileActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PaymentRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PropertyHomeActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.CreditRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardAddActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardConfirmActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditResultActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PaySelectBankActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanMerchantActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.FindLoginPwd2Activity;
import com.seldelin.psbc.mvp.ui.activity.setting.ModifyPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ResetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SettinigLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.HotMsgCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.ModifyNickNameActivity;
import com.seldelin.psbc.mvp.ui.activity.user.OrderTypeListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.PickUpGoodsActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BindCardActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MsgTypeActivity;
import com.seldelin.psbc.mvp.ui.activity.user.SelectCompanyListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UnbindBankActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSendCodeActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSettingPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadFacePicActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.SelectOccTypeListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.SupportBankListActivity;
import com.seldelin.psbc.zxing.activity.CaptureActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Each inject returns void and takes exactly one parameter; Dagger injects the members of that
     * declared type and its supertypes, not those of a subclass passed in.
     */
    void inject(WalletAcitivity walletAcitivity);

    void inject(MerchantManagerNote merchantManagerNote);

    void inject(ScanResultActivity scanResultActivity);

    void inject(MerchantUndoListActivity merchantUndoListActivity);

    void inject(MerchantInfoConfirmActivity merchantInfoConfirmActivity);

    void inject(ChargeNewTwoActivity chargeNewTwoActivity);

    /**
     * Parameter names such as chargeActivity mean nothing to Dagger; only the parameter type
     * selects what gets injected.
     */
    void inject(RechargeActivity chargeActivity);

    void inject(MerchantBillActivity merchantBillActivity);

    void inject(FindLoginPwd2Activity findLoginPwdActivity);

    void inject(MerchantManager merchantManager);

    void inject(SettinigLoginPwdActivity settinigLoginPwdActivity);

    void inject(ResetPayPwdActivity resetPayPwdActivity);

    void inject(SetPayPwdActivity setPayPwdActivity);

    void inject(SafeCenterActivity safeCenterActivity);

    void inject(ValidatePayPwdActivity validatePayPwdActivity);

    /**
     * Injection happens only when the activity calls this method; Dagger does not hook into the
     * Android lifecycle on its own.
     */
    void inject(ModifyPayPwdActivity modifyPayPwdActivity);



    void inject(PickUpGoodsActivity pickUpGoodsActivity);

    void inject(TabActivity tabActivity);

    /**
     * Dagger reports a missing binding for any listed screen at build time, not when inject runs.
     */
    void inject(MainActivity mainActivity);

    void inject(SplashActivity splashActivity);

    void inject(IdentifyInputActivity identifyInputActivity);

    void inject(UnbindBankActivity unbindBankActivity);

    void inject(AccountInfoActivity accountInfoActivity);

    void inject(BankSignActivity bankSignActivity);

    void inject(BindCardActivity bindCardActivity);

    void inject(LoginActivity loginActivity);

    void inject(MsgTypeActivity msgTypeActivity);


    /**
     * Scoped instances are shared only within one component, so screens that each build their own
     * component do not share them.
     */
    void inject(LeaderChangePwActivity leadChangeMerchantPwdActivity);

    void inject(MerchantMsgReadActivity msgReadActivity);

    void inject(AccountSendCodeActivity accountSendCodeActivity);

    /**
     * Dagger makes a separate members injector per overload, so each one covers only that screen's
     * own field set.
     */
    void inject(PaymentRecordActivity paymentRecordActivity);



    void inject(HotMsgCenterActivity hotMsgCenterActivity);



    void inject(PaySelectBankActivity paySelectBankActivity);


    void inject(MerchantMsgActivity merchantMsgActivity);

    void inject(SelectOccTypeListActivity accountSelectProActivity);

    void inject(RechargePayActivity rechargePayActivity);

    void inject(SelectDateActivity selectDateActivity);



    void inject(MerchantPayResultActivity merchantPayResultActivity);

    void inject(PayBillDetailActivity payBillDetailActivity);

    void inject(SelectCalendarActivity selectCalendarActivity);


    void inject(AccountUploadFacePicActivity accountUploadFacePicActivity);


    void inject(MerchantMainActivity merchantMainActivity);

    void inject(ScanMerchantActivity scanMerchantActivity);

    /**
     * Only the dependency's provision methods reach these screens; any other binding inside it
     * stays hidden from this component.
     */
    void inject(CreateCodeAcitivity createCodeAcitivity);

    void inject(LeaderLostPwdActivity leaderLostPwdActivity);

    void inject(LeaderLostPwdNextActivity leaderLostPwdNextActivity);






    void inject(MerchantInfoActivity merchantInfoActivity);

    void inject(AccountSettingPwdActivity accountSettingPwdActivity);

    void inject(MessageCenterActivity messageActivity);


    void inject(MerchantDetailActivity merchantDetailActivity);

    void inject(PayCreditCardAddActivity paySelectCreditCardActivity);

    void inject(UserInfoActivity userActivity);

    void inject(SupportBankListActivity supportBankListActivity);

    void inject(OrderTypeListActivity allTypeListActivity);

    void inject(ModifyNickNameActivity modifyNickNameActivity);

    void inject(PayAddAccountActivity payAddAccountActivity);

    void inject(PayCreditCardConfirmActivity payCreditCardConfirmActivity);


    void inject(UserActivity userActivity);

    /**
     * CaptureActivity comes from the zxing package, yet it draws on the same ActivityModule and
     * dependency bindings as the app screens.
     */
    void inject(CaptureActivity captureActivity);


    void inject(PayCreditResultActivity paySelectPayActivity);


    void inject(MerchantChangePwActivity merchantAccount);


    void inject(PayMobileActivity payMobileActivity);

    void inject(SettingActivity settingActivity);

    void inject(PayListActivity payListActivity);

    void inject(PropertyHomeActivity propertyHomeActivity);

    void inject(CreditRecordActivity creditRecordActivity);

    void inject(MerchantManagerAdd merchantManagerAdd);

    /**
     * A new screen needs an import above and an overload here before its inject call compiles; the
     * order of the methods has no effect.
     */
    void inject(SelectCompanyListActivity selectCompanyListActivity);
}
