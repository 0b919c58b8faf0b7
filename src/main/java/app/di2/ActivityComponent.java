package app.di2;

import com.seldelin.psbc.di.module.ActivityModule;
import com.seldelin.psbc.di.scope.PerActivity;
import com.seldelin.psbc.mvp.ui.SplashActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.card.BankCardListActivity;
import com.seldelin.psbc.mvp.ui.card.BindCardActivity;
import com.seldelin.psbc.mvp.ui.card.BindWelfareCardActivity;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd01Activity;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd02Activity;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.mvp.ui.message.MsgCenterActivity;
import com.seldelin.psbc.mvp.ui.message.MsgTypeActivity;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.saaspay.OrderSaasPayActivity;
import com.seldelin.psbc.mvp.ui.recharge.RechargeActivity;
import com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivity;
import com.seldelin.psbc.mvp.ui.rp.RedBagRecordActivity;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.search.SearchActivity;
import com.seldelin.psbc.mvp.ui.search.SearchContainActivity;
import com.seldelin.psbc.mvp.ui.setting.AbutUsActivity;
import com.seldelin.psbc.mvp.ui.setting.AccountManagerActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSettingListActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSignActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.setting.LogoutActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.NonPaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySequenceActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.ResetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ResetRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.SetRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity;
import com.seldelin.psbc.mvp.ui.store.StoreDetailActivity;
import com.seldelin.psbc.mvp.ui.store.StoreFeedbackActivity;
import com.seldelin.psbc.mvp.ui.store.StoreListActivity;
import com.seldelin.psbc.mvp.ui.store.StoresMapActivity;
import com.seldelin.psbc.mvp.ui.store.StoresMapLynxActivity;
import com.seldelin.psbc.mvp.ui.universal.TestRecyclerViewActivity;
import com.seldelin.psbc.mvp.ui.universal.market.MarketMainActivity;
import com.seldelin.psbc.mvp.ui.user.AccountActivity;
import com.seldelin.psbc.mvp.ui.user.BillDetailActivity;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.user.RegisterActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipOrderRecordActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void injectStoreListActivity(StoreListActivity activity);

    void injectSearchActivity(SearchActivity activity);

    void injectSearchContainActivity(SearchContainActivity activity);

    void injectBrandStoreListActivity(BrandStoreListActivity activity);

    void injectStoresMapActivity(StoresMapActivity activity);

    void injectStoresMapLynxActivity(StoresMapLynxActivity activity);

    void injectStoreDetailActivity(StoreDetailActivity activity);

    void injectStoreFeedbackActivity(StoreFeedbackActivity activity);

    void injectAccountActivity(AccountActivity activity);

    void injectEquityPagerActivity(EquityPagerActivity activity);

    void injectBillDetailActivity(BillDetailActivity activity);

    void injectAccountManagerActivity(AccountManagerActivity activity);

    void injectSafeCenterActivity(SafeCenterActivity activity);

    void injectLogoutActivity(LogoutActivity activity);

    void injectModifyLoginPwdActivity(ModifyLoginPwdActivity activity);

    void injectIdentifyInputActivity(IdentifyInputActivity activity);

    void injectResetPayPwdActivity(ResetPayPwdActivity activity);

    void injectValidatePayPwdActivity(ValidatePayPwdActivity activity);

    void injectSetPayPwdActivity(SetPayPwdActivity activity);

    void injectModifyPayPwdActivity(ModifyPayPwdActivity activity);

    void injectValidateVerifyCodePayPwdActivity(ValidateVerifyCodePayPwdActivity activity);

    void injectModifyRePayPwdActivity(ModifyRePayPwdActivity activity);

    void injectResetRePayPwdActivity(ResetRePayPwdActivity activity);

    void injectSetRePayPwdActivity(SetRePayPwdActivity activity);

    //序列设定
    void injectPaySequenceActivity(PaySequenceActivity activity);

    //支付行为
    void injectPaySettingActivity(PaySettingActivity activity);

    //免密设定
    void injectNonPaySettingActivity(NonPaySettingActivity activity);

    void injectTabActivity(TabActivity activity);

    void injectMyCouponPagerActivity(MyCouponPagerActivity activity);

    void injectBindCardActivity(BindCardActivity activity);

    void injectBindWelfareCardActivity(BindWelfareCardActivity activity);

    void injectAbutUsActivity(AbutUsActivity activity);

    void injectVipOrderRecordActivity(VipOrderRecordActivity activity);

    void injectTestRecyclerViewActivity(TestRecyclerViewActivity activity);

    void injectSplashActivity(SplashActivity activity);

    void injectWebActivity(WebActivity activity);

    void injectMsgCenterActivity(MsgCenterActivity activity);

    void injectMsgTypeActivity(MsgTypeActivity activity);

    void injectRegisterActivity(RegisterActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectOrderPayActivity(OrderPayActivity activity);

    void injectNewOrderPayActivity(NewOrderPayActivity activity);

    void injectOrderSaasPayActivity(OrderSaasPayActivity activity);

    void injectMarketMainActivity(MarketMainActivity activity);

    void injectBankCardListActivity(BankCardListActivity activity);

    void injectPayResultActivity(PayResultActivity activity);

    void injectBankSignActivity(BankSignActivity activity);

    void injectBankSettingListActivity(BankSettingListActivity activity);

    void injectMyCardListActivity(MyCardListActivity activity);

    void injectModifyCardPwd01Activity(ModifyCardPwd01Activity activity);

    void injectModifyCardPwd02Activity(ModifyCardPwd02Activity activity);

    void injectElectricAccountActivity(ElectricAccountActivity activity);

    void injectRedBagInfoActivity(RedBagInfoActivity activity);

    void injectRechargeActivity(RechargeActivity activity);

    /**
     * The method name says "Activity" while the parameter type is CreateCodeAcitivity. Injection
     * follows the type, so renaming that class means updating this parameter; the method name can
     * stay.
     */
    void injectCreateCodeActivity(CreateCodeAcitivity activity);

    void injectRedBagRecordActivity(RedBagRecordActivity activity);
}
