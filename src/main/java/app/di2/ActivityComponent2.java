/*
 * Wires presenters into Android activities. A builder collects an ActivityModule and an
 * ApplicationComponent, and build() returns an ActivityComponentImpl. Each public inject method
 * hands off to a private helper. That helper passes a newly built presenter to a static
 * members-injector setter. Each presenter wraps a new API object made from the application
 * component's apiService(). The only cached values are the two DoubleCheck-wrapped context and
 * activity providers, so every injection gets its own presenters and APIs. Both builder inputs
 * must be set before build(), and apiService() must return non-null whenever an activity that
 * needs an API is injected.
 */
package app.di2;

import android.app.Activity;
import android.content.Context;

import com.seldelin.psbc.di.module.ActivityModule;
import com.seldelin.psbc.di.module.ActivityModule_ProvideActivityContextFactory;
import com.seldelin.psbc.di.module.ActivityModule_ProvideActivityFactory;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.BankListPresenter;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.CardPresenter;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.EquityListPresenter;
import com.seldelin.psbc.mvp.presenter.FeedbackPresenter;
import com.seldelin.psbc.mvp.presenter.GoodGroupPresenter;
import com.seldelin.psbc.mvp.presenter.IdentifyAuthPresenter;
import com.seldelin.psbc.mvp.presenter.ImitatePresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.presenter.MarketMainPresenter;
import com.seldelin.psbc.mvp.presenter.MessagePresenter;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;
import com.seldelin.psbc.mvp.presenter.NewPayPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.presenter.PaySequencePresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.presenter.RedBagPresenter;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;
import com.seldelin.psbc.mvp.presenter.StoreDetailPresenter;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.presenter.TabItemsPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.presenter.VersionPresenter;
import com.seldelin.psbc.mvp.presenter.VipOrderListPresenter;
import com.seldelin.psbc.mvp.ui.SplashActivity;
import com.seldelin.psbc.mvp.ui.SplashActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.TabActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.card.BankCardListActivity;
import com.seldelin.psbc.mvp.ui.card.BankCardListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.card.BindCardActivity;
import com.seldelin.psbc.mvp.ui.card.BindCardActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.card.BindWelfareCardActivity;
import com.seldelin.psbc.mvp.ui.card.BindWelfareCardActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd01Activity;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd01Activity_MembersInjector;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd02Activity;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd02Activity_MembersInjector;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.message.MsgCenterActivity;
import com.seldelin.psbc.mvp.ui.message.MsgCenterActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.message.MsgTypeActivity;
import com.seldelin.psbc.mvp.ui.message.MsgTypeActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayInjector;
import com.seldelin.psbc.mvp.ui.pay.saaspay.OrderSaasPayActivity;
import com.seldelin.psbc.mvp.ui.pay.saaspay.OrderSaasPayInjector;
import com.seldelin.psbc.mvp.ui.recharge.RechargeActivity;
import com.seldelin.psbc.mvp.ui.recharge.RechargeActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivity;
import com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.rp.RedBagRecordActivity;
import com.seldelin.psbc.mvp.ui.rp.RedBagRecordActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.search.SearchActivity;
import com.seldelin.psbc.mvp.ui.search.SearchActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.search.SearchContainActivity;
import com.seldelin.psbc.mvp.ui.search.SearchContainActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.setting.AbutUsActivity;
import com.seldelin.psbc.mvp.ui.setting.AbutUsActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.AccountManagerActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSettingListActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSettingListActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.BankSignActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSignActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.LogoutActivity;
import com.seldelin.psbc.mvp.ui.setting.LogoutActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.ModifyLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyLoginPwdActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.ModifyPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyPayPwdActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.ModifyRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyRePayPwdActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.NonPaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.NonPaySettingActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.PaySequenceActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySequenceActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.PaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySettingActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.ResetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ResetPayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.setting.ResetRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ResetRePayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.SetPayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.setting.SetRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.SetRePayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidatePayPwdActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivityMembersInjector;
import com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity;
import com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.store.StoreDetailActivity;
import com.seldelin.psbc.mvp.ui.store.StoreDetailActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.store.StoreFeedbackActivity;
import com.seldelin.psbc.mvp.ui.store.StoreFeedbackActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.store.StoreListActivity;
import com.seldelin.psbc.mvp.ui.store.StoreListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.store.StoresMapActivity;
import com.seldelin.psbc.mvp.ui.store.StoresMapActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.store.StoresMapLynxActivity;
import com.seldelin.psbc.mvp.ui.universal.TestRecyclerViewActivity;
import com.seldelin.psbc.mvp.ui.universal.TestRecyclerViewActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.universal.market.MarketMainActivity;
import com.seldelin.psbc.mvp.ui.universal.market.MarketMainActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.user.AccountActivity;
import com.seldelin.psbc.mvp.ui.user.AccountActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.user.BillDetailActivity;
import com.seldelin.psbc.mvp.ui.user.BillDetailActivityInjector;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivityInjector;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivityInjector;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivityInjector;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivityInjector;
import com.seldelin.psbc.mvp.ui.user.RegisterActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipOrderRecordActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipOrderRecordActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivityInjector;

import api.AccountApi;
import api.AccountInfoApi;
import api.AdApi;
import api.AppVersionApi;
import api.BankCardApi;
import api.BankListApi;
import api.BankUrlApi;
import api.BillApi;
import api.ConfigApi;
import api.CouponApi;
import api.DecorateApi;
import api.EquityApi;
import api.FeedbackApi;
import api.IdentityApi;
import api.MessageApi;
import api.PayApi;
import api.PaySequenceApi;
import api.PaymentApi;
import api.RechargeApi;
import api.RedBagApi;
import api.SearchApi;
import api.StoreApi;
import api.StoreFilterRepository;
import api.TabRepository;
import api.UserAccountApi2;
import api.VerifyApi;
import api.VipOrderApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The class holds no state and cannot be instantiated, so newBuilder() is its only entry point.
 */
@DaggerGenerated
public final class ActivityComponent2 {

    private ActivityComponent2() {}

    /**
     * Returns a new, empty builder on each call. Separate builders share nothing, so the
     * components built from them also get separate context and activity providers.
     */
    public static ActivityComponentBuilder newBuilder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Collects the two inputs the component needs. Both setters may be called in either order and
     * more than once, with the last value winning, until build() checks them.
     */
    public static final class ActivityComponentBuilder {
        /**
         * Stays null until setDependencies runs, and build() refuses to go on while it is still
         * null.
         */
        private ApplicationComponent dependencies;
        /**
         * Stays null until setActivityModule runs. The builder only passes it on to the
         * component's initialize step.
         */
        private ActivityModule activityModule;

        private ActivityComponentBuilder() {}

        /**
         * Passing null makes checkNotNull throw a NullPointerException at this call, not later in
         * build(). Returns this so setter calls can be chained.
         */
        public ActivityComponentBuilder setActivityModule(ActivityModule module) {
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Follows the same null rule as setActivityModule. The component calls apiService() on
         * this object each time it builds an API, so the object must stay usable for the
         * component's whole lifetime.
         */
        public ActivityComponentBuilder setDependencies(ApplicationComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }


        /**
         * The module is checked before the application component, so if neither is set the
         * IllegalStateException names ActivityModule. The builder is not reset afterwards, so a
         * second build() returns another independent component over the same two inputs.
         */
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.dependencies, ApplicationComponent.class);
            // The component keeps the application component in a field. It receives the module
            // only for initialize, which wraps it in factory providers.
            return new ActivityComponentImpl(this.activityModule, this.dependencies);
        }
    }

    /**
     * Each override below forwards to a private injectXxxMembers helper. That helper asks a small
     * factory method for a presenter and passes it to a members-injector setter. This class keeps
     * no reference to any presenter or API object it creates; only the two providers are held.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {

        /**
         * apiService() is read from this object every time an API is built, not captured once. It
         * is the only thing the API factory methods take from the application component.
         */
        private final ApplicationComponent dependencies;
        private final ActivityComponentImpl componentImpl = this;
        /**
         * Assigned once, in initialize. DoubleCheck runs the wrapped factory on the first get()
         * only and returns that same Context afterwards, and it locks so that concurrent first
         * calls still see one instance.
         */
        private Provider<Context> contextProvider;
        /**
         * Applies the same one-time caching as contextProvider to the module's Activity factory.
         * Each component builds its own wrapper, so the cache belongs to this component.
         */
        private Provider<Activity> activityProvider;

        /**
         * Stores the application component first, then builds the providers. DoubleCheck waits to
         * ask either factory for a value until something first requests it.
         */
        private ActivityComponentImpl(ActivityModule module, ApplicationComponent applicationComponent) {
            this.dependencies = applicationComponent;
            initialize(module, applicationComponent);

        }

        /**
         * Builds a new UserAccountApi2 on every call. If apiService() returns null,
         * checkNotNullFromComponent throws a NullPointerException here, during injection, not
         * later inside the API object.
         */
        private UserAccountApi2 loginApi() {
            return new UserAccountApi2(Preconditions.checkNotNullFromComponent(dependencies.apiService()));
        }

        /**
         * Each call pairs a new LoginPresenter with its own UserAccountApi2. Five injections use
         * it: Login, Logout, BankSign, ModifyLoginPwd and SafeCenter. Each gets a distinct
         * presenter, so presenter state never crosses between those screens.
         */
        private LoginPresenter loginPresenter() {
            return new LoginPresenter(loginApi());
        }

        /**
         * Wraps the shared service object in a SearchApi. There is one instance per
         * searchListPresenter call.
         */
        private SearchApi searchListApi() {
            return new SearchApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Used only when SearchActivity is injected. Its one constructor argument is the SearchApi
         * built just above.
         */
        private SearchListPresenter searchListPresenter() {
            return new SearchListPresenter(searchListApi());
        }

        /**
         * Gets a new StoreApi from storeDetailApi(), which is declared further down.
         * StoreDetailActivity is the only activity that receives this presenter.
         */
        private StoreDetailPresenter storeDetailPresenter() {
            return new StoreDetailPresenter(storeDetailApi());
        }

        /**
         * Builds the CouponApi behind couponPresenter. Like every API method here, it throws a
         * NullPointerException if apiService() yields null.
         */
        private CouponApi couponApi() {
            return new CouponApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Used only by MyCouponPagerActivity. EquityPagerActivity's injectCouponPresenter setter
         * receives equityListPresenter instead.
         */
        private CouponPresenter couponPresenter() {
            return new CouponPresenter(couponApi());
        }

        /**
         * Builds the EquityApi for equityListPresenter, one per injection of EquityPagerActivity.
         */
        private EquityApi equityApi() {
            return new EquityApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Reaches EquityPagerActivity through EquityPagerActivityInjector.injectCouponPresenter.
         * No other injection calls this method.
         */
        private EquityListPresenter equityListPresenter() {
            return new EquityListPresenter(equityApi());
        }

        /**
         * Builds the IdentityApi for identifyAuthPresenter. It is used only when
         * IdentifyInputActivity is injected.
         */
        private IdentityApi identifyApi() {
            return new IdentityApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Pairs an IdentifyAuthPresenter with a new IdentityApi on each call.
         * IdentifyInputActivity is its only recipient.
         */
        private IdentifyAuthPresenter identifyAuthPresenter() {
            return new IdentifyAuthPresenter(identifyApi());
        }

        /**
         * Builds the BillApi behind recordPresenter, with one new instance per presenter.
         */
        private BillApi recordApi() {
            return new BillApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Serves BillDetailActivity and PayResultActivity. Each gets its own RecordPresenter and
         * BillApi, so the two screens never share a presenter instance.
         */
        private RecordPresenter recordPresenter() {
            return new RecordPresenter(recordApi());
        }

        /**
         * Four injections use this method: BindCard, BindWelfareCard, ModifyCardPwd02 and
         * MyCardList. Each gets a separate CardPresenter with its own BankCardApi.
         */
        private CardPresenter cardPresenter() {
            return new CardPresenter(cardApi());
        }

        /**
         * Builds the BankCardApi over the shared service object. It is called once per
         * cardPresenter call.
         */
        private BankCardApi cardApi() {
            return new BankCardApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Only BankCardListActivity receives it, through
         * BankCardListActivity_MembersInjector.injectCardPresenter.
         */
        private BankListPresenter bankListPresenter() {
            return new BankListPresenter(bankListApi());
        }

        /**
         * Builds the BankListApi for bankListPresenter, a new one each time.
         */
        private BankListApi bankListApi() {
            return new BankListApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * The most widely used factory. Twelve injections call it: ModifyPayPwd, ModifyRePayPwd,
         * SetPayPwd, SetRePayPwd, ResetPayPwd, ResetRePayPwd, ValidatePayPwd, the three order-pay
         * screens, NonPaySetting and PaySetting. Each call builds a new PayPasswordPresenter with
         * its own AccountApi.
         */
        private PayPasswordPresenter payPasswordPresenter() {
            return new PayPasswordPresenter(payPasswordApi());
        }

        /**
         * Builds the AccountApi that payPasswordPresenter wraps. No other method here creates an
         * AccountApi.
         */
        private AccountApi payPasswordApi() {
            return new AccountApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Used by ValidateVerifyCodePayPwdActivity and ModifyCardPwd01Activity. Each injection
         * gets its own SendVerifyCodePresenter and VerifyApi.
         */
        private SendVerifyCodePresenter sendVerifyCodePresenter() {
            return new SendVerifyCodePresenter(sendVerifyCodeApi());
        }

        /**
         * Builds the VerifyApi for sendVerifyCodePresenter, a new instance per call.
         */
        private VerifyApi sendVerifyCodeApi() {
            return new VerifyApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Only SearchContainActivity receives it. It wraps the ConfigApi returned by
         * goodGroupApi().
         */
        private GoodGroupPresenter goodGroupPresenter() {
            return new GoodGroupPresenter(goodGroupApi());
        }

        /**
         * Returns a ConfigApi, which is the type GoodGroupPresenter is built from here.
         */
        private ConfigApi goodGroupApi() {
            return new ConfigApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Four injections use this method: Account, CreateCode, Web and ElectricAccount. Each gets
         * a distinct UserInfoPresenter holding a new AccountInfoApi.
         */
        private UserInfoPresenter userInfoPresenter() {
            return new UserInfoPresenter(userInfoApi());
        }

        /**
         * Builds the AccountInfoApi over the shared service object, one per userInfoPresenter
         * call.
         */
        private AccountInfoApi userInfoApi() {
            return new AccountInfoApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Called by the Splash and Tab injections. SplashActivity and TabActivity therefore hold
         * different TabItemsPresenter instances, each with its own TabRepository.
         */
        private TabItemsPresenter tabItemsPresenter() {
            return new TabItemsPresenter(tabItemsApi());
        }

        /**
         * Builds a TabRepository from the same service object the API classes use.
         */
        private TabRepository tabItemsApi() {
            return new TabRepository(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Only StoreFeedbackActivity receives this presenter.
         */
        private FeedbackPresenter feedbackPresenter() {
            return new FeedbackPresenter(feedbackApi());
        }

        /**
         * Builds the FeedbackApi for feedbackPresenter, a new instance per call.
         */
        private FeedbackApi feedbackApi() {
            return new FeedbackApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Builds the AppVersionApi that versionPresenter wraps.
         */
        private AppVersionApi versionApi() {
            return new AppVersionApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Used by SplashActivity and AbutUsActivity, each with its own instance per injection.
         */
        private VersionPresenter versionPresenter() {
            return new VersionPresenter(versionApi());
        }

        /**
         * Only RechargeActivity receives this presenter, built over a new RechargeApi.
         */
        private RechargePresenter rechargePresenter() {
            return new RechargePresenter(rechargeApi());
        }

        /**
         * Builds the RechargeApi for rechargePresenter, a new one each time.
         */
        private RechargeApi rechargeApi() {
            return new RechargeApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Called once by messagePresenter and once by messageTypePresenter. So MsgCenterActivity
         * and MsgTypeActivity each hold their own MessageApi, even though both presenters use the
         * same API type.
         */
        private MessageApi messageApi() {
            return new MessageApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * The presenter set on MsgCenterActivity.
         */
        private MessagePresenter messagePresenter() {
            return new MessagePresenter(messageApi());
        }

        /**
         * The presenter set on MsgTypeActivity. It is built from a new MessageApi, separate from
         * the one inside messagePresenter.
         */
        private MessageTypePresenter messageTypePresenter() {
            return new MessageTypePresenter(messageApi());
        }

        /**
         * Only NewOrderPayActivity uses it. The OrderPay and OrderSaasPay screens take
         * payPresenter instead.
         */
        private NewPayPresenter newPayPresenter() {
            return new NewPayPresenter(newPayApi());
        }

        /**
         * Builds the PaymentApi for newPayPresenter.
         */
        private PaymentApi newPayApi() {
            return new PaymentApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Shared by OrderPayActivity and OrderSaasPayActivity. Each gets its own PayPresenter and
         * PayApi.
         */
        private PayPresenter payPresenter() {
            return new PayPresenter(payApi());
        }

        /**
         * Builds the PayApi for payPresenter, a new instance per call.
         */
        private PayApi payApi() {
            return new PayApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * RedBagInfoActivity and RedBagRecordActivity each get a new RedBagPresenter from this
         * method.
         */
        private RedBagPresenter redBagPresenter() {
            return new RedBagPresenter(redBagApi());
        }

        /**
         * Builds the RedBagApi for redBagPresenter, one per call.
         */
        private RedBagApi redBagApi() {
            return new RedBagApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Returns the StoreFilterRepository that storeListPresenter wraps.
         */
        private StoreFilterRepository storeListApi() {
            return new StoreFilterRepository(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Three activities receive separate StoreListPresenter instances through their
         * injectListPresenter setters: BrandStoreList, StoreList and StoresMap.
         */
        private StoreListPresenter storeListPresenter() {
            return new StoreListPresenter(storeListApi());
        }

        /**
         * Builds the StoreApi behind storeDetailPresenter.
         */
        private StoreApi storeDetailApi() {
            return new StoreApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Builds the DecorateApi for decorationPresenter, which only SafeCenterActivity receives.
         */
        private DecorateApi decorationApi() {
            return new DecorateApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Builds the BankUrlApi for bankSignPresenter.
         */
        private BankUrlApi bankSignApi() {
            return new BankUrlApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * The only presenter injected into BankSettingListActivity. BankSignActivity, by contrast,
         * is given loginPresenter.
         */
        private BankSignPresenter bankSignPresenter() {
            return new BankSignPresenter(bankSignApi());
        }

        /**
         * Builds the AdApi for advPresenter.
         */
        private AdApi advApi() {
            return new AdApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Builds the PaySequenceApi for paySequencePresenter, one per call.
         */
        private PaySequenceApi paySequenceApi() {
            return new PaySequenceApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Only PaySequenceActivity receives this presenter.
         */
        private PaySequencePresenter paySequencePresenter() {
            return new PaySequencePresenter(paySequenceApi());
        }

        /**
         * Builds the VipOrderApi for vipOrderListPresenter.
         */
        private VipOrderApi vipOrderListApi() {
            return new VipOrderApi(Preconditions.checkNotNullFromComponent(this.dependencies.apiService()));
        }

        /**
         * Set on SafeCenterActivity after that activity's LoginPresenter.
         */
        private DecorationPresenter decorationPresenter() {
            return new DecorationPresenter(decorationApi());
        }

        /**
         * Only VipOrderRecordActivity receives this presenter.
         */
        private VipOrderListPresenter vipOrderListPresenter() {
            return new VipOrderListPresenter(vipOrderListApi());
        }

        /**
         * The second of the three presenters set on SplashActivity.
         */
        private AdvPresenter advPresenter() {
            return new AdvPresenter(advApi());
        }

        /**
         * Returns the same activity it receives, as every helper below does. The public inject
         * methods ignore that value, so a helper's only effect is its setter calls.
         */
        private IdentifyInputActivity injectIdentifyInputMembers(IdentifyInputActivity identifyInputActivity) {
            IdentifyInputActivityMembersInjector.injectIdentifyAuthPresenter(identifyInputActivity, identifyAuthPresenter());
            return identifyInputActivity;
        }

        /**
         * Sets a LoginPresenter through LoginActivityInjector. One UserAccountApi2 is built per
         * injection.
         */
        private LoginActivity injectLoginMembers(LoginActivity loginActivity) {
            LoginActivityInjector.injectLoginPresenter(loginActivity, loginPresenter());
            return loginActivity;
        }

        /**
         * LogoutActivity also receives a LoginPresenter, from the same factory as the login
         * screen.
         */
        private LogoutActivity injectLogoutMembers(LogoutActivity logoutActivity) {
            LogoutActivityMembersInjector.injectLoginPresenter(logoutActivity, loginPresenter());
            return logoutActivity;
        }

        /**
         * Sets a LoginPresenter through the activity's injectLoginPresenter setter.
         */
        private BankSignActivity injectBankSignMembers(BankSignActivity bankSignActivity) {
            BankSignActivityMembersInjector.injectLoginPresenter(bankSignActivity, loginPresenter());
            return bankSignActivity;
        }

        /**
         * ModifyLoginPwdActivity's LoginPresenter is its own instance, separate from any other
         * screen's.
         */
        private ModifyLoginPwdActivity injectModifyLoginPwdMembers(ModifyLoginPwdActivity modifyLoginPwdActivity) {
            ModifyLoginPwdActivityMembersInjector.injectLoginPresenter(modifyLoginPwdActivity, loginPresenter());
            return modifyLoginPwdActivity;
        }

        /**
         * The activity's generic injectPresenter setter receives a UserInfoPresenter here.
         */
        private AccountActivity injectAccountMembers(AccountActivity accountActivity) {
            AccountActivity_MembersInjector.injectPresenter(accountActivity, userInfoPresenter());
            return accountActivity;
        }

        /**
         * BillDetailActivity gets a RecordPresenter over a new BillApi.
         */
        private BillDetailActivity injectBillDetailMembers(BillDetailActivity billDetailActivity) {
            BillDetailActivityInjector.injectRecordPresenter(billDetailActivity, recordPresenter());
            return billDetailActivity;
        }

        /**
         * BindCardActivity gets a new CardPresenter.
         */
        private BindCardActivity injectBindCardMembers(BindCardActivity bindCardActivity) {
            BindCardActivity_MembersInjector.injectCardPresenter(bindCardActivity, cardPresenter());
            return bindCardActivity;
        }

        /**
         * Uses the same CardPresenter factory as BindCardActivity but builds a separate instance.
         */
        private BindWelfareCardActivity injectBindWelfareCardMembers(BindWelfareCardActivity bindWelfareCardActivity) {
            BindWelfareCardActivity_MembersInjector.injectCardPresenter(bindWelfareCardActivity, cardPresenter());
            return bindWelfareCardActivity;
        }

        /**
         * BankCardListActivity gets a BankListPresenter through its injectCardPresenter setter.
         */
        private BankCardListActivity injectBankCardListMembers(BankCardListActivity bankCardListActivity) {
            BankCardListActivity_MembersInjector.injectCardPresenter(bankCardListActivity, bankListPresenter());
            return bankCardListActivity;
        }

        /**
         * This and the pay-password helpers below differ only in the setter class used. Each
         * builds a new PayPasswordPresenter.
         */
        private ModifyPayPwdActivity injectModifyPayPwdMembers(ModifyPayPwdActivity modifyPayPwdActivity) {
            ModifyPayPwdActivityMembersInjector.injectPresenter(modifyPayPwdActivity, payPasswordPresenter());
            return modifyPayPwdActivity;
        }

        private ModifyRePayPwdActivity injectModifyRePayPwdMembers(ModifyRePayPwdActivity modifyRePayPwdActivity) {
            ModifyRePayPwdActivityMembersInjector.injectPresenter(modifyRePayPwdActivity, payPasswordPresenter());
            return modifyRePayPwdActivity;
        }

        private SetPayPwdActivity injectSetPayPwdMembers(SetPayPwdActivity setPayPwdActivity) {
            SetPayPwdActivity_MembersInjector.injectPresenter(setPayPwdActivity, payPasswordPresenter());
            return setPayPwdActivity;
        }

        private SetRePayPwdActivity injectSetRePayPwdMembers(SetRePayPwdActivity setRePayPwdActivity) {
            SetRePayPwdActivity_MembersInjector.injectPresenter(setRePayPwdActivity, payPasswordPresenter());
            return setRePayPwdActivity;
        }

        /**
         * Sets the verification-code presenter. No pay-password presenter is set on this activity
         * here.
         */
        private ValidateVerifyCodePayPwdActivity injectValidateVerifyCodePayPwdMembers(ValidateVerifyCodePayPwdActivity validateVerifyCodePayPwdActivity) {
            ValidateVerifyCodePayPwdActivityMembersInjector.injectSendVerifyCodePresenter(validateVerifyCodePayPwdActivity, sendVerifyCodePresenter());
            return validateVerifyCodePayPwdActivity;
        }

        private ValidatePayPwdActivity injectValidatePayPwdMembers(ValidatePayPwdActivity validatePayPwdActivity) {
            ValidatePayPwdActivityMembersInjector.injectPresenter(validatePayPwdActivity, payPasswordPresenter());
            return validatePayPwdActivity;
        }

        /**
         * PayResultActivity gets a RecordPresenter, the same presenter type as BillDetailActivity.
         */
        private PayResultActivity injectPayResultMembers(PayResultActivity payResultActivity) {
            PayResultActivity_MembersInjector.injectRecordPresenter(payResultActivity, recordPresenter());
            return payResultActivity;
        }

        /**
         * Makes two setter calls, PayPresenter first and then PayPasswordPresenter. One injection
         * reads apiService() twice and creates one PayApi and one AccountApi. If apiService()
         * returns null, the first factory throws before either setter runs.
         */
        private OrderSaasPayActivity injectOrderSaasPayMembers(OrderSaasPayActivity orderSaasPayActivity) {
            OrderSaasPayInjector.injectPayPresenter(orderSaasPayActivity, payPresenter());
            OrderSaasPayInjector.injectPasswordPresenter(orderSaasPayActivity, payPasswordPresenter());
            return orderSaasPayActivity;
        }

        /**
         * Follows the same two-step order as the SaaS pay helper, but through OrderPayInjector.
         */
        private OrderPayActivity injectOrderPayMembers(OrderPayActivity orderPayActivity) {
            OrderPayInjector.injectPayPresenter(orderPayActivity, payPresenter());
            OrderPayInjector.injectPasswordPresenter(orderPayActivity, payPasswordPresenter());
            return orderPayActivity;
        }

        /**
         * Pairs a NewPayPresenter (over a PaymentApi) with a PayPasswordPresenter from the same
         * factory the other pay screens use.
         */
        private NewOrderPayActivity injectNewOrderPayMembers(NewOrderPayActivity newOrderPayActivity) {
            NewOrderPayActivityMembersInjector.injectPayPresenter(newOrderPayActivity, newPayPresenter());
            NewOrderPayActivityMembersInjector.injectPasswordPresenter(newOrderPayActivity, payPasswordPresenter());
            return newOrderPayActivity;
        }

        /**
         * RechargeActivity gets a RechargePresenter over a new RechargeApi.
         */
        private RechargeActivity injectRechargeMembers(RechargeActivity rechargeActivity) {
            RechargeActivityMembersInjector.injectPresenter(rechargeActivity, rechargePresenter());
            return rechargeActivity;
        }

        /**
         * Uses the same list presenter factory as StoreListActivity and StoresMapActivity.
         */
        private BrandStoreListActivity injectBrandStoreListMembers(BrandStoreListActivity brandStoreListActivity) {
            BrandStoreListActivity_MembersInjector.injectListPresenter(brandStoreListActivity, storeListPresenter());
            return brandStoreListActivity;
        }

        /**
         * StoreDetailActivity gets a StoreDetailPresenter over a new StoreApi.
         */
        private StoreDetailActivity injectStoreDetailMembers(StoreDetailActivity storeDetailActivity) {
            StoreDetailActivity_MembersInjector.injectDetailPresenter(storeDetailActivity, storeDetailPresenter());
            return storeDetailActivity;
        }

        /**
         * Sets a new StoreListPresenter.
         */
        private StoreListActivity injectStoreListMembers(StoreListActivity storeListActivity) {
            StoreListActivity_MembersInjector.injectListPresenter(storeListActivity, storeListPresenter());
            return storeListActivity;
        }

        /**
         * The map screen gets the same presenter type as the store lists, but as a separate
         * instance.
         */
        private StoresMapActivity injectStoresMapMembers(StoresMapActivity storesMapActivity) {
            StoresMapActivity_MembersInjector.injectListPresenter(storesMapActivity, storeListPresenter());
            return storesMapActivity;
        }

        /**
         * CreateCodeAcitivity gets a UserInfoPresenter through CreateCodeActivity_MembersInjector.
         */
        private CreateCodeAcitivity injectCreateCodeMembers(CreateCodeAcitivity createCodeAcitivity) {
            CreateCodeActivity_MembersInjector.injectUserInfoPresenter(createCodeAcitivity, userInfoPresenter());
            return createCodeAcitivity;
        }

        /**
         * The first card-password screen gets a SendVerifyCodePresenter. The second screen uses
         * cardPresenter instead.
         */
        private ModifyCardPwd01Activity injectModifyCardPwd01Members(ModifyCardPwd01Activity modifyCardPwd01Activity) {
            ModifyCardPwd01Activity_MembersInjector.injectSendVerifyCodePresenter(modifyCardPwd01Activity, sendVerifyCodePresenter());
            return modifyCardPwd01Activity;
        }

        /**
         * ModifyCardPwd02Activity gets a new CardPresenter.
         */
        private ModifyCardPwd02Activity injectModifyCardPwd02Members(ModifyCardPwd02Activity modifyCardPwd02Activity) {
            ModifyCardPwd02Activity_MembersInjector.injectCardPresenter(modifyCardPwd02Activity, cardPresenter());
            return modifyCardPwd02Activity;
        }

        /**
         * Gets a MessagePresenter with its own MessageApi.
         */
        private MsgCenterActivity injectMsgCenterMembers(MsgCenterActivity msgCenterActivity) {
            MsgCenterActivity_MembersInjector.injectMessagePresenter(msgCenterActivity, messagePresenter());
            return msgCenterActivity;
        }

        /**
         * Gets a MessageTypePresenter, built over a MessageApi separate from MsgCenterActivity's.
         */
        private MsgTypeActivity injectMsgTypeMembers(MsgTypeActivity msgTypeActivity) {
            MsgTypeActivity_MembersInjector.injectMessageTypePresenter(msgTypeActivity, messageTypePresenter());
            return msgTypeActivity;
        }

        /**
         * WebActivity gets a UserInfoPresenter.
         */
        private WebActivity injectWebMembers(WebActivity webActivity) {
            WebActivityInjector.injectUserInfoPresenter(webActivity, userInfoPresenter());
            return webActivity;
        }

        /**
         * Makes three setter calls in order: version, adv, tab items. apiService() is read three
         * times, giving one AppVersionApi, one AdApi and one TabRepository. A null service makes
         * versionPresenter() throw, so no presenter is set at all.
         */
        private SplashActivity injectSplashMembers(SplashActivity splashActivity) {
            SplashActivity_MembersInjector.injectVersionPresenter(splashActivity, versionPresenter());
            SplashActivity_MembersInjector.injectAdvPresenter(splashActivity, advPresenter());
            SplashActivity_MembersInjector.injectTabItemsPresenter(splashActivity, tabItemsPresenter());
            return splashActivity;
        }

        /**
         * TabActivity gets a TabItemsPresenter separate from the one SplashActivity received.
         */
        private TabActivity injectTabMembers(TabActivity tabActivity) {
            TabActivity_MembersInjector.injectTabItemsPresenter(tabActivity, tabItemsPresenter());
            return tabActivity;
        }

        /**
         * RedBagInfoActivity gets a RedBagPresenter.
         */
        private RedBagInfoActivity injectRedBagInfoMembers(RedBagInfoActivity redBagInfoActivity) {
            RedBagInfoActivityMembersInjector.injectRedBagPresenter(redBagInfoActivity, redBagPresenter());
            return redBagInfoActivity;
        }

        /**
         * The record screen gets its own RedBagPresenter, not the info screen's instance.
         */
        private RedBagRecordActivity injectRedBagRecordMembers(RedBagRecordActivity redBagRecordActivity) {
            RedBagRecordActivityMembersInjector.injectRedBagPresenter(redBagRecordActivity, redBagPresenter());
            return redBagRecordActivity;
        }

        /**
         * EquityPagerActivity gets an EquityListPresenter through the setter named
         * injectCouponPresenter.
         */
        private EquityPagerActivity injectEquityPagerMembers(EquityPagerActivity equityPagerActivity) {
            EquityPagerActivityInjector.injectCouponPresenter(equityPagerActivity, equityListPresenter());
            return equityPagerActivity;
        }

        /**
         * MyCouponPagerActivity gets a CouponPresenter over a new CouponApi.
         */
        private MyCouponPagerActivity injectMyCouponPagerMembers(MyCouponPagerActivity myCouponPagerActivity) {
            MyCouponPagerActivityInjector.injectCouponPresenter(myCouponPagerActivity, couponPresenter());
            return myCouponPagerActivity;
        }

        /**
         * StoreFeedbackActivity gets a FeedbackPresenter.
         */
        private StoreFeedbackActivity injectStoreFeedbackMembers(StoreFeedbackActivity storeFeedbackActivity) {
            StoreFeedbackActivity_MembersInjector.injectFeedbackPresenter(storeFeedbackActivity, feedbackPresenter());
            return storeFeedbackActivity;
        }

        /**
         * ElectricAccountActivity gets a UserInfoPresenter through its injectPresenter setter.
         */
        private ElectricAccountActivity injectElectricAccountMembers(ElectricAccountActivity electricAccountActivity) {
            ElectricAccountActivityInjector.injectPresenter(electricAccountActivity, userInfoPresenter());
            return electricAccountActivity;
        }

        /**
         * MyCardListActivity gets a new CardPresenter.
         */
        private MyCardListActivity injectMyCardListMembers(MyCardListActivity myCardListActivity) {
            MyCardListActivity_MembersInjector.injectCardPresenter(myCardListActivity, cardPresenter());
            return myCardListActivity;
        }

        /**
         * ImitatePresenter is built with no arguments, so this injection never touches the
         * application component and works even if apiService() would return null.
         */
        private TestRecyclerViewActivity injectTestRecyclerViewMembers(TestRecyclerViewActivity testRecyclerViewActivity) {
            TestRecyclerViewActivity_MembersInjector.injectPresenter(testRecyclerViewActivity, new ImitatePresenter());
            return testRecyclerViewActivity;
        }

        /**
         * The reset pay-password screens use the same PayPasswordPresenter factory as the set and
         * modify screens.
         */
        private ResetPayPwdActivity injectResetPayPwdMembers(ResetPayPwdActivity resetPayPwdActivity) {
            ResetPayPwdActivity_MembersInjector.injectPresenter(resetPayPwdActivity, payPasswordPresenter());
            return resetPayPwdActivity;
        }

        private ResetRePayPwdActivity injectResetRePayPwdMembers(ResetRePayPwdActivity resetRePayPwdActivity) {
            ResetRePayPwdActivity_MembersInjector.injectPresenter(resetRePayPwdActivity, payPasswordPresenter());
            return resetRePayPwdActivity;
        }

        /**
         * Sets the LoginPresenter before decorationPresenter() runs. If apiService() returns null,
         * loginPresenter() throws first and the activity gets neither presenter.
         */
        private SafeCenterActivity injectSafeCenterMembers(SafeCenterActivity safeCenterActivity) {
            SafeCenterActivityMembersInjector.injectLoginPresenter(safeCenterActivity, loginPresenter());
            SafeCenterActivityMembersInjector.injectDecorationPresenter(safeCenterActivity, decorationPresenter());
            return safeCenterActivity;
        }

        /**
         * BankSettingListActivity gets a BankSignPresenter over a new BankUrlApi.
         */
        private BankSettingListActivity injectBankSettingListMembers(BankSettingListActivity bankSettingListActivity) {
            BankSettingListActivityMembersInjector.injectBankSignPresenter(bankSettingListActivity, bankSignPresenter());
            return bankSettingListActivity;
        }

        /**
         * NonPaySettingActivity gets a PayPasswordPresenter.
         */
        private NonPaySettingActivity injectNonPaySettingMembers(NonPaySettingActivity nonPaySettingActivity) {
            NonPaySettingActivityMembersInjector.injectPresenter(nonPaySettingActivity, payPasswordPresenter());
            return nonPaySettingActivity;
        }

        /**
         * PaySettingActivity gets its PayPasswordPresenter through the injectPayPasswordPresenter
         * setter.
         */
        private PaySettingActivity injectPaySettingMembers(PaySettingActivity paySettingActivity) {
            PaySettingActivityMembersInjector.injectPayPasswordPresenter(paySettingActivity, payPasswordPresenter());
            return paySettingActivity;
        }

        /**
         * PaySequenceActivity gets a PaySequencePresenter.
         */
        private PaySequenceActivity injectPaySequenceMembers(PaySequenceActivity paySequenceActivity) {
            PaySequenceActivityMembersInjector.injectPresenter(paySequenceActivity, paySequencePresenter());
            return paySequenceActivity;
        }

        /**
         * Like ImitatePresenter, MarketMainPresenter is built with no arguments, so no API or
         * service lookup happens here.
         */
        private MarketMainActivity injectMarketMainMembers(MarketMainActivity marketMainActivity) {
            MarketMainActivity_MembersInjector.injectMarketMainPresenter(marketMainActivity, new MarketMainPresenter());
            return marketMainActivity;
        }

        /**
         * AbutUsActivity gets a VersionPresenter separate from SplashActivity's.
         */
        private AbutUsActivity injectAbutUsMembers(AbutUsActivity abutUsActivity) {
            AbutUsActivityMembersInjector.injectVersionPresenter(abutUsActivity, versionPresenter());
            return abutUsActivity;
        }

        /**
         * SearchContainActivity gets a GoodGroupPresenter backed by a ConfigApi.
         */
        private SearchContainActivity injectSearchContainMembers(SearchContainActivity searchContainActivity) {
            SearchContainActivity_MembersInjector.injectGoodGroupPresenter(searchContainActivity, goodGroupPresenter());
            return searchContainActivity;
        }

        /**
         * SearchActivity gets a SearchListPresenter.
         */
        private SearchActivity injectSearchMembers(SearchActivity searchActivity) {
            SearchActivity_MembersInjector.injectPresenter(searchActivity, searchListPresenter());
            return searchActivity;
        }

        /**
         * VipOrderRecordActivity gets a VipOrderListPresenter.
         */
        private VipOrderRecordActivity injectVipOrderRecordMembers(VipOrderRecordActivity vipOrderRecordActivity) {
            VipOrderRecordActivity_MembersInjector.injectPresenter(vipOrderRecordActivity, vipOrderListPresenter());
            return vipOrderRecordActivity;
        }

        /**
         * The only place the two providers are assigned. It runs once, from the constructor,
         * before any inject method can be called.
         */
        private void initialize(ActivityModule activityModule, ApplicationComponent applicationComponent) {
            this.contextProvider = DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(activityModule));
            this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
        }

        /**
         * Every public inject method below takes an already created activity and sets its
         * presenter fields. None of them creates the activity.
         */
        @Override
        public void injectAbutUsActivity(AbutUsActivity abutUsActivity) {
            injectAbutUsMembers(abutUsActivity);
        }

        @Override
        public void injectAccountActivity(AccountActivity accountActivity) {
            injectAccountMembers(accountActivity);
        }

        /**
         * Leaves AccountManagerActivity untouched. No presenter or API is built for it.
         */
        @Override
        public void injectAccountManagerActivity(AccountManagerActivity accountManagerActivity) {
        }

        /**
         * Sets the BankListPresenter through the helper.
         */
        @Override
        public void injectBankCardListActivity(BankCardListActivity bankCardListActivity) {
            injectBankCardListMembers(bankCardListActivity);
        }

        @Override
        public void injectBankSettingListActivity(BankSettingListActivity bankSettingListActivity) {
            injectBankSettingListMembers(bankSettingListActivity);
        }

        @Override
        public void injectBankSignActivity(BankSignActivity bankSignActivity) {
            injectBankSignMembers(bankSignActivity);
        }

        @Override
        public void injectBillDetailActivity(BillDetailActivity billDetailActivity) {
            injectBillDetailMembers(billDetailActivity);
        }

        @Override
        public void injectBindCardActivity(BindCardActivity bindCardActivity) {
            injectBindCardMembers(bindCardActivity);
        }

        @Override
        public void injectBindWelfareCardActivity(BindWelfareCardActivity bindWelfareCardActivity) {
            injectBindWelfareCardMembers(bindWelfareCardActivity);
        }

        @Override
        public void injectBrandStoreListActivity(BrandStoreListActivity brandStoreListActivity) {
            injectBrandStoreListMembers(brandStoreListActivity);
        }

        /**
         * The parameter type is spelled CreateCodeAcitivity, while the method name uses Activity.
         */
        @Override
        public void injectCreateCodeActivity(CreateCodeAcitivity createCodeAcitivity) {
            injectCreateCodeMembers(createCodeAcitivity);
        }

        @Override
        public void injectElectricAccountActivity(ElectricAccountActivity electricAccountActivity) {
            injectElectricAccountMembers(electricAccountActivity);
        }

        @Override
        public void injectEquityPagerActivity(EquityPagerActivity equityPagerActivity) {
            injectEquityPagerMembers(equityPagerActivity);
        }

        @Override
        public void injectIdentifyInputActivity(IdentifyInputActivity identifyInputActivity) {
            injectIdentifyInputMembers(identifyInputActivity);
        }

        /**
         * Each call builds a new LoginPresenter, so injecting the same activity twice replaces the
         * first presenter with a second one.
         */
        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
            injectLoginMembers(loginActivity);
        }

        @Override
        public void injectLogoutActivity(LogoutActivity logoutActivity) {
            injectLogoutMembers(logoutActivity);
        }

        @Override
        public void injectMarketMainActivity(MarketMainActivity marketMainActivity) {
            injectMarketMainMembers(marketMainActivity);
        }

        @Override
        public void injectModifyCardPwd01Activity(ModifyCardPwd01Activity modifyCardPwd01Activity) {
            injectModifyCardPwd01Members(modifyCardPwd01Activity);
        }

        @Override
        public void injectModifyCardPwd02Activity(ModifyCardPwd02Activity modifyCardPwd02Activity) {
            injectModifyCardPwd02Members(modifyCardPwd02Activity);
        }

        @Override
        public void injectModifyLoginPwdActivity(ModifyLoginPwdActivity modifyLoginPwdActivity) {
            injectModifyLoginPwdMembers(modifyLoginPwdActivity);
        }

        @Override
        public void injectModifyPayPwdActivity(ModifyPayPwdActivity modifyPayPwdActivity) {
            injectModifyPayPwdMembers(modifyPayPwdActivity);
        }

        @Override
        public void injectModifyRePayPwdActivity(ModifyRePayPwdActivity modifyRePayPwdActivity) {
            injectModifyRePayPwdMembers(modifyRePayPwdActivity);
        }

        @Override
        public void injectMsgCenterActivity(MsgCenterActivity msgCenterActivity) {
            injectMsgCenterMembers(msgCenterActivity);
        }

        @Override
        public void injectMsgTypeActivity(MsgTypeActivity msgTypeActivity) {
            injectMsgTypeMembers(msgTypeActivity);

        }

        @Override
        public void injectMyCardListActivity(MyCardListActivity myCardListActivity) {
            injectMyCardListMembers(myCardListActivity);
        }

        @Override
        public void injectMyCouponPagerActivity(MyCouponPagerActivity myCouponPagerActivity) {
            injectMyCouponPagerMembers(myCouponPagerActivity);
        }

        /**
         * Reads apiService() twice, once for the PaymentApi and once for the AccountApi.
         */
        @Override
        public void injectNewOrderPayActivity(NewOrderPayActivity newOrderPayActivity) {
            injectNewOrderPayMembers(newOrderPayActivity);
        }

        @Override
        public void injectNonPaySettingActivity(NonPaySettingActivity nonPaySettingActivity) {
            injectNonPaySettingMembers(nonPaySettingActivity);
        }

        @Override
        public void injectOrderPayActivity(OrderPayActivity orderPayActivity) {
            injectOrderPayMembers(orderPayActivity);
        }

        @Override
        public void injectOrderSaasPayActivity(OrderSaasPayActivity orderSaasPayActivity) {
            injectOrderSaasPayMembers(orderSaasPayActivity);
        }

        @Override
        public void injectPayResultActivity(PayResultActivity payResultActivity) {
            injectPayResultMembers(payResultActivity);
        }

        @Override
        public void injectPaySequenceActivity(PaySequenceActivity paySequenceActivity) {
            injectPaySequenceMembers(paySequenceActivity);
        }

        @Override
        public void injectPaySettingActivity(PaySettingActivity paySettingActivity) {
            injectPaySettingMembers(paySettingActivity);
        }

        @Override
        public void injectRechargeActivity(RechargeActivity rechargeActivity) {
            injectRechargeMembers(rechargeActivity);
        }

        @Override
        public void injectRedBagInfoActivity(RedBagInfoActivity redBagInfoActivity) {
            injectRedBagInfoMembers(redBagInfoActivity);
        }

        @Override
        public void injectRedBagRecordActivity(RedBagRecordActivity redBagRecordActivity) {
            injectRedBagRecordMembers(redBagRecordActivity);
        }

        /**
         * Leaves RegisterActivity untouched. No presenter or API is built for it.
         */
        @Override
        public void injectRegisterActivity(RegisterActivity registerActivity) {
        }

        @Override
        public void injectResetPayPwdActivity(ResetPayPwdActivity resetPayPwdActivity) {
            injectResetPayPwdMembers(resetPayPwdActivity);
        }

        @Override
        public void injectResetRePayPwdActivity(ResetRePayPwdActivity resetRePayPwdActivity) {
            injectResetRePayPwdMembers(resetRePayPwdActivity);
        }

        @Override
        public void injectSafeCenterActivity(SafeCenterActivity safeCenterActivity) {
            injectSafeCenterMembers(safeCenterActivity);
        }

        @Override
        public void injectSearchActivity(SearchActivity searchActivity) {
            injectSearchMembers(searchActivity);
        }

        @Override
        public void injectSearchContainActivity(SearchContainActivity searchContainActivity) {
            injectSearchContainMembers(searchContainActivity);
        }

        @Override
        public void injectSetPayPwdActivity(SetPayPwdActivity setPayPwdActivity) {
            injectSetPayPwdMembers(setPayPwdActivity);
        }

        @Override
        public void injectSetRePayPwdActivity(SetRePayPwdActivity setRePayPwdActivity) {
            injectSetRePayPwdMembers(setRePayPwdActivity);
        }

        /**
         * The entry point that builds the most objects: three presenters and three API objects.
         */
        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            injectSplashMembers(splashActivity);
        }

        @Override
        public void injectStoreDetailActivity(StoreDetailActivity storeDetailActivity) {
            injectStoreDetailMembers(storeDetailActivity);
        }

        @Override
        public void injectStoreFeedbackActivity(StoreFeedbackActivity storeFeedbackActivity) {
            injectStoreFeedbackMembers(storeFeedbackActivity);
        }

        @Override
        public void injectStoreListActivity(StoreListActivity storeListActivity) {
            injectStoreListMembers(storeListActivity);
        }

        @Override
        public void injectStoresMapActivity(StoresMapActivity storesMapActivity) {
            injectStoresMapMembers(storesMapActivity);
        }

        /**
         * Leaves StoresMapLynxActivity untouched, unlike StoresMapActivity, which gets a
         * StoreListPresenter.
         */
        @Override
        public void injectStoresMapLynxActivity(StoresMapLynxActivity storesMapLynxActivity) {
        }

        @Override
        public void injectTabActivity(TabActivity tabActivity) {
            injectTabMembers(tabActivity);
        }

        /**
         * The only entry points besides MarketMainActivity that can succeed while apiService()
         * returns null are this one and the three empty ones.
         */
        @Override
        public void injectTestRecyclerViewActivity(TestRecyclerViewActivity testRecyclerViewActivity) {
            injectTestRecyclerViewMembers(testRecyclerViewActivity);
        }

        @Override
        public void injectValidatePayPwdActivity(ValidatePayPwdActivity validatePayPwdActivity) {
            injectValidatePayPwdMembers(validatePayPwdActivity);
        }

        @Override
        public void injectValidateVerifyCodePayPwdActivity(ValidateVerifyCodePayPwdActivity validateVerifyCodePayPwdActivity) {
            injectValidateVerifyCodePayPwdMembers(validateVerifyCodePayPwdActivity);
        }

        @Override
        public void injectVipOrderRecordActivity(VipOrderRecordActivity vipOrderRecordActivity) {
            injectVipOrderRecordMembers(vipOrderRecordActivity);
        }

        /**
         * WebActivity gets a new UserInfoPresenter on each call.
         */
        @Override
        public void injectWebActivity(WebActivity webActivity) {
            injectWebMembers(webActivity);
        }
    }

}
