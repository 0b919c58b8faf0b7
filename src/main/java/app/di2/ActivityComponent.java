/*
 * Declares an activity-scoped Dagger component that fills the injected fields of each screen class
 * it names. It depends on ApplicationComponent, so bindings that component exposes, such as
 * ApiService, are reachable here alongside those from ActivityModule. Dagger implements the
 * abstract per-screen methods. The default inject overloads below only forward to them, letting a
 * screen write inject(this) and have the compiler pick the overload by the static type of this. A
 * component must be built, with an ApplicationComponent supplied, before any of these methods is
 * called.
 */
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

/**
 * PerActivity limits any binding marked with the same annotation to one instance per component.
 * Screens injected through the same component share that instance, while a newly built component
 * makes fresh ones. This scope must differ from the PerApp scope of the component it depends on,
 * which Dagger checks when it processes the annotations.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void injectStoreListActivity(StoreListActivity activity);

    /**
     * Calling one of these twice on the same screen sets its fields again. Unscoped bindings are
     * built anew, while PerActivity ones come back as the same objects from this component.
     */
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

    /**
     * Dagger does nothing to a screen until one of these methods runs on it, so any injected field
     * read before that call is still null.
     */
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

    /**
     * Screens with no inject overload below can still be injected, but only by calling their named
     * method directly.
     */
    void injectTabActivity(TabActivity activity);

    void injectMyCouponPagerActivity(MyCouponPagerActivity activity);

    void injectBindCardActivity(BindCardActivity activity);

    void injectBindWelfareCardActivity(BindWelfareCardActivity activity);

    void injectAbutUsActivity(AbutUsActivity activity);

    void injectVipOrderRecordActivity(VipOrderRecordActivity activity);

    void injectTestRecyclerViewActivity(TestRecyclerViewActivity activity);

    /**
     * The order of methods here has no effect, because Dagger matches each one by its parameter
     * type.
     */
    void injectSplashActivity(SplashActivity activity);

    void injectWebActivity(WebActivity activity);

    void injectMsgCenterActivity(MsgCenterActivity activity);

    void injectMsgTypeActivity(MsgTypeActivity activity);

    void injectRegisterActivity(RegisterActivity activity);

    void injectLoginActivity(LoginActivity activity);

    /**
     * Renaming or moving a screen class means updating its import, its method here and any
     * overload below, since all three refer to it by type.
     */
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

    void injectCreateCodeActivity(CreateCodeAcitivity activity);

    void injectRedBagRecordActivity(RedBagRecordActivity activity);

    // Screens call activityComponent.inject(this); each overload hands off to the method above.
    default void inject(AccountActivity a) { injectAccountActivity(a); }
    /**
     * Overloads are chosen at compile time from the static type of the argument, so inject(this)
     * inside a screen resolves to its own class. A call with a variable typed as a parent class
     * either picks that parent's overload, injecting only its fields, or fails to compile if none
     * matches.
     */
    default void inject(BankSettingListActivity a) { injectBankSettingListActivity(a); }
    default void inject(BankSignActivity a) { injectBankSignActivity(a); }
    default void inject(BillDetailActivity a) { injectBillDetailActivity(a); }
    default void inject(BindWelfareCardActivity a) { injectBindWelfareCardActivity(a); }
    default void inject(BrandStoreListActivity a) { injectBrandStoreListActivity(a); }
    /**
     * The parameter class is spelled CreateCodeAcitivity while the method is
     * injectCreateCodeActivity, so a search by either spelling should check both.
     */
    default void inject(CreateCodeAcitivity a) { injectCreateCodeActivity(a); }
    default void inject(ElectricAccountActivity a) { injectElectricAccountActivity(a); }
    default void inject(EquityPagerActivity a) { injectEquityPagerActivity(a); }
    default void inject(IdentifyInputActivity a) { injectIdentifyInputActivity(a); }
    default void inject(LoginActivity a) { injectLoginActivity(a); }
    default void inject(MarketMainActivity a) { injectMarketMainActivity(a); }
    default void inject(ModifyCardPwd01Activity a) { injectModifyCardPwd01Activity(a); }
    default void inject(ModifyCardPwd02Activity a) { injectModifyCardPwd02Activity(a); }
    default void inject(MsgCenterActivity a) { injectMsgCenterActivity(a); }
    default void inject(MsgTypeActivity a) { injectMsgTypeActivity(a); }
    default void inject(MyCardListActivity a) { injectMyCardListActivity(a); }
    default void inject(NewOrderPayActivity a) { injectNewOrderPayActivity(a); }
    default void inject(OrderPayActivity a) { injectOrderPayActivity(a); }
    default void inject(OrderSaasPayActivity a) { injectOrderSaasPayActivity(a); }
    default void inject(PayResultActivity a) { injectPayResultActivity(a); }
    default void inject(PaySequenceActivity a) { injectPaySequenceActivity(a); }
    default void inject(PaySettingActivity a) { injectPaySettingActivity(a); }
    default void inject(RechargeActivity a) { injectRechargeActivity(a); }
    default void inject(RedBagInfoActivity a) { injectRedBagInfoActivity(a); }
    default void inject(RedBagRecordActivity a) { injectRedBagRecordActivity(a); }
    default void inject(ResetPayPwdActivity a) { injectResetPayPwdActivity(a); }
    default void inject(ResetRePayPwdActivity a) { injectResetRePayPwdActivity(a); }
    default void inject(SafeCenterActivity a) { injectSafeCenterActivity(a); }
    default void inject(SearchActivity a) { injectSearchActivity(a); }
    default void inject(SearchContainActivity a) { injectSearchContainActivity(a); }
    default void inject(SetPayPwdActivity a) { injectSetPayPwdActivity(a); }
    default void inject(SetRePayPwdActivity a) { injectSetRePayPwdActivity(a); }
    /**
     * Each overload adds no logic, so its behaviour, scope and errors are exactly those of the
     * named method it calls.
     */
    default void inject(SplashActivity a) { injectSplashActivity(a); }
    default void inject(StoreDetailActivity a) { injectStoreDetailActivity(a); }
    default void inject(StoreFeedbackActivity a) { injectStoreFeedbackActivity(a); }
    default void inject(StoreListActivity a) { injectStoreListActivity(a); }
    default void inject(StoresMapActivity a) { injectStoresMapActivity(a); }
    default void inject(StoresMapLynxActivity a) { injectStoresMapLynxActivity(a); }
    default void inject(TabActivity a) { injectTabActivity(a); }
    default void inject(TestRecyclerViewActivity a) { injectTestRecyclerViewActivity(a); }
    default void inject(ValidatePayPwdActivity a) { injectValidatePayPwdActivity(a); }
    default void inject(ValidateVerifyCodePayPwdActivity a) { injectValidateVerifyCodePayPwdActivity(a); }
    default void inject(VipOrderRecordActivity a) { injectVipOrderRecordActivity(a); }
    /**
     * Adding a screen takes an import, an abstract method above and, if the screen calls
     * inject(this), a matching overload here. Without the overload that call fails to compile
     * unless a parent-type overload matches.
     */
    default void inject(WebActivity a) { injectWebActivity(a); }
}
