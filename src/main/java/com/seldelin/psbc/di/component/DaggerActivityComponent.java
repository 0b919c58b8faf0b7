/*
 * Sets the presenter fields of the app's Android activities. Each inject(...) overload hands the
 * activity to a private helper, which builds fresh presenters and stores them through that
 * activity's MembersInjector class. Presenters are built on one of two backends: the api.*
 * classes, made on the ApiService returned by the ApplicationComponent, or the mvp.interactor
 * classes, made on the service from RetrofitManager.getInstance(). Nothing built for an activity
 * is cached; every create method makes new objects on each call, so no two activities, and no two
 * fields of one activity, share a presenter or the api or interactor object under it. The only
 * state held across calls is the ApplicationComponent and two once-only providers for the activity
 * and its Context, made from the ActivityModule. A component can only be made through Builder,
 * which needs both inputs before build().
 */
package com.seldelin.psbc.di.component;

import android.app.Activity;
import android.content.Context;

import api.AccountApi;
import api.AccountInfoApi;
import api.AdApi;
import api.AppVersionApi;
import api.BankUrlApi;
import api.HomeDataRepository;
import api.IdentityApi;
import api.MessageApi;
import api.PayPasswordApi;
import api.UserAccountApi2;
import api.UserProfileApi;
import api.VerifyApi;
import app.di2.ApplicationComponent;

import com.seldelin.psbc.di.module.ActivityModule;
import com.seldelin.psbc.di.module.ActivityModule_ProvideActivityContextFactory;
import com.seldelin.psbc.di.module.ActivityModule_ProvideActivityFactory;
import com.seldelin.psbc.mvp.contract.ManagerAddInteractor;
import com.seldelin.psbc.mvp.interactor.AdvInteractor;
import com.seldelin.psbc.mvp.interactor.BalanceInteractor;
import com.seldelin.psbc.mvp.interactor.BindCardInteractor;
import com.seldelin.psbc.mvp.interactor.RechargeInteractor;
import com.seldelin.psbc.mvp.interactor.CaptureInteractor;
import com.seldelin.psbc.mvp.interactor.ChargeInteractor;
import com.seldelin.psbc.mvp.interactor.CommonInfoInteractor;
import com.seldelin.psbc.mvp.interactor.CreditCardInteractor;
import com.seldelin.psbc.mvp.interactor.LeaderChangePwInteractor;
import com.seldelin.psbc.mvp.interactor.LeaderLostPwdInteractor;
import com.seldelin.psbc.mvp.interactor.LeaderLostPwdNextInteractor;
import com.seldelin.psbc.mvp.interactor.MerchantBillInteractor;
import com.seldelin.psbc.mvp.interactor.MerchantChangePwInteractor;
import com.seldelin.psbc.mvp.interactor.MerchantDetailInteractor;
import com.seldelin.psbc.mvp.interactor.MerchantManagerInteractor;
import com.seldelin.psbc.mvp.interactor.MerchantManagerNoteInteractor;
import com.seldelin.psbc.mvp.interactor.MerchantMsgInteractor;
import com.seldelin.psbc.mvp.interactor.MerchantMsgReadInteractor;
import com.seldelin.psbc.mvp.interactor.OrderTypeInteractor;
import com.seldelin.psbc.mvp.interactor.PayPasswordInteractor;
import com.seldelin.psbc.mvp.interactor.PayReverseInteractor;
import com.seldelin.psbc.mvp.interactor.PaymentInteractor;
import com.seldelin.psbc.mvp.interactor.RechargePayInteractor;
import com.seldelin.psbc.mvp.interactor.UpdateLoginPwdInteractor;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.BalancePresenter;
import com.seldelin.psbc.mvp.interactor.BankListInteractor;
import com.seldelin.psbc.mvp.presenter.BankListPresenter;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.BannerPresenter;
import com.seldelin.psbc.mvp.presenter.BindCardPresenter;
import com.seldelin.psbc.mvp.presenter.CapturePresenter;
import com.seldelin.psbc.mvp.presenter.ChargePresenter;
import com.seldelin.psbc.mvp.presenter.CommonInfoPresenter;
import com.seldelin.psbc.mvp.presenter.CreditCardPresenter;
import com.seldelin.psbc.mvp.presenter.HomeAdPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.IdentifyAuthPresenter;
import com.seldelin.psbc.mvp.presenter.LeaderChangePwPresenter;
import com.seldelin.psbc.mvp.presenter.LeaderLostPwdNextPresenter;
import com.seldelin.psbc.mvp.presenter.LeaderLostPwdPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.presenter.ManagerAddPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantBillPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantChangePwPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantDetailPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantManagerNotePresenter;
import com.seldelin.psbc.mvp.presenter.MerchantManagerPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantMsgPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantMsgReadPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;
import com.seldelin.psbc.mvp.presenter.MessagePresenter;
import com.seldelin.psbc.mvp.presenter.MessageTypePresenter;
import com.seldelin.psbc.mvp.presenter.OrderTypeListPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayReversePresenter;
import com.seldelin.psbc.mvp.presenter.PaymentPresenter;
import com.seldelin.psbc.mvp.presenter.PaymentStatusPresenter;
import com.seldelin.psbc.mvp.presenter.PhoneChargePresenter;
import com.seldelin.psbc.mvp.presenter.RechargePayPresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;
import com.seldelin.psbc.mvp.presenter.UpdateLoginPwdPresenter;
import com.seldelin.psbc.mvp.presenter.UpdateUserInfoPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.presenter.ValidatePayPwdPresenter;
import com.seldelin.psbc.mvp.presenter.VersionPresenter;
import com.seldelin.psbc.mvp.ui.activity.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.activity.IdentifyInputActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.MainActivity;
import com.seldelin.psbc.mvp.ui.activity.MainActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.MerchantDetailActivity;
import com.seldelin.psbc.mvp.ui.activity.MerchantDetailActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.SplashActivity;
import com.seldelin.psbc.mvp.ui.activity.SplashActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.charge.ChargeNewTwoActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.ChargeNewTwoActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargeActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargeActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargePayActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargePayActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.charge.WalletAcitivity;
import com.seldelin.psbc.mvp.ui.activity.charge.WalletAcitivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderChangePwActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderChangePwActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdNextActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdNextActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantBillActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantBillActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantChangePwActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantChangePwActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoConfirmActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoConfirmActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMainActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMainActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerAdd;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerAdd_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerNote;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerNote_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgReadActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgReadActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantPayResultActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantUndoListActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantUndoListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.merchants.SelectCalendarActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.SelectDateActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.SettingActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayAddAccountActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayAddAccountActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.PayBillDetailActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayBillDetailActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.PayListActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.PayMobileActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayMobileActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.PaymentRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PaymentRecordActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.PropertyHomeActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PropertyHomeActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.CreditRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.CreditRecordActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardAddActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardAddActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardConfirmActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardConfirmActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditResultActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditResultActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PaySelectBankActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PaySelectBankActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanMerchantActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.setting.FindLoginPwd2Activity;
import com.seldelin.psbc.mvp.ui.activity.setting.ModifyPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ModifyPayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.setting.ResetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ResetPayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SafeCenterActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.setting.FindLoginPwd2Activity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.setting.SettinigLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SettinigLoginPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.HotMsgCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.HotMsgCenterActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.ModifyNickNameActivity;
import com.seldelin.psbc.mvp.ui.activity.user.ModifyNickNameActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.OrderTypeListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.OrderTypeListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.PickUpGoodsActivity;
import com.seldelin.psbc.mvp.ui.activity.user.PickUpGoodsActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.BindCardActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BindCardActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.MsgTypeActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MsgTypeActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.SelectCompanyListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.SelectCompanyListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.UnbindBankActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UnbindBankActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.UserInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserInfoActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountInfoActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSendCodeActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSendCodeActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSettingPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSettingPwdActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadFacePicActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadFacePicActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.account.SelectOccTypeListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.SelectOccTypeListActivity_MembersInjector;
import com.seldelin.psbc.mvp.ui.activity.user.account.SupportBankListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.SupportBankListActivity_MembersInjector;
import com.seldelin.psbc.repository.net.RetrofitManager;
import com.seldelin.psbc.zxing.activity.CaptureActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent with one inject overload per activity type. Most overloads forward
 * to a private inject helper. A few have empty bodies, so calling them leaves the activity's
 * fields untouched. Instances come only from builder(), and a component holds no per-activity
 * state, so one component can inject many activities one after another.
 */
@DaggerGenerated
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize and wrapped in DoubleCheck, so the module's Context provide method runs
   * at most once per component, on the first get(); every later get() returns that same object,
   * even when called from other threads.
   */
  private Provider<Context> provideActivityContextProvider;

  /**
   * Uses the same once-only caching for the Activity object. Its DoubleCheck is separate from the
   * Context one, so each of the two module methods runs at most once per component, independently
   * of the other.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Gives the live ApiService to the api.* classes the live presenters are built on; the old
   * interactors take RetrofitManager's service. This component never holds the service itself.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so a component is only made by Builder.build(), which has already checked that both
   * arguments are non-null. The field is set before initialize runs. initialize itself reads only
   * its parameters, but every api-backed create method reached later through inject reads
   * applicationComponent, so it must never be left unset.
   */
  private DaggerActivityComponent(
      ActivityModule activityModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(activityModuleParam, applicationComponentParam);
  }

  /**
   * Returns a new, empty Builder on each call; builders share nothing, so two components built
   * from separate builders are fully independent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wraps the module's factories; neither factory is called here. DoubleCheck defers the
   * module's provide methods until the first get(), so building a component does not yet ask the
   * module for an activity or a Context.
   */
  private void initialize(
      final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(activityModuleParam));
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  /**
   * Each inject overload that has a body forwards to a private inject helper further down. The
   * helper picks the presenters, so to change what a screen receives, edit the helper rather than
   * this overload. The helper returns the activity, but every overload discards that value.
   */
  @Override
  public void inject(UnbindBankActivity unbindBankActivity) {
    injectUnbindBankActivity(unbindBankActivity);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    // Forwards to injectUserInfoActivity, which sets an UpdateUserInfoPresenter, not a
    // UserInfoPresenter; the read-side UserInfoPresenter goes to UserActivity and
    // PickUpGoodsActivity instead.
    injectUserInfoActivity(userInfoActivity);
  }

  @Override
  public void inject(SelectCompanyListActivity selectCompanyListActivity) {
    // SelectCompanyListActivity is one of five screens that receive a LoginPresenter; each gets
    // its own instance on its own UserAccountApi2.
    injectSelectCompanyListActivity(selectCompanyListActivity);
  }

  @Override
  public void inject(SettinigLoginPwdActivity settinigLoginPwdActivity) {
    // The helper for this screen sets two presenters, one for the password update and one for
    // sending a verify code, each built separately.
    injectSettinigLoginPwdActivity(settinigLoginPwdActivity);
  }




  @Override
  public void inject(FindLoginPwd2Activity findLoginPwd2Activity) {
    // Receives the same presenter type as SettinigLoginPwdActivity's password field, but a
    // separate instance on a separate UpdateLoginPwdInteractor.
    injectFindLoginPwd2Activity(findLoginPwd2Activity);
  }

  @Override
  public void inject(PickUpGoodsActivity pickUpGoodsActivity) {
    injectPickUpGoodsActivity(pickUpGoodsActivity);
  }

  @Override
  public void inject(TabActivity tabActivity) {
    // TabActivity gets the AccountApi-backed PayPasswordPresenter, the same construction
    // MainActivity gets, not the interactor-backed one used by the setting screens.
    injectTabActivity(tabActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // MainActivity receives the most presenters of any screen here: five, each with its own
    // backend object, set in the order written in injectMainActivity.
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Splash gets a version presenter and an ad presenter, both api-backed, so both read
    // applicationComponent.apiService() during this call.
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(IdentifyInputActivity identifyInputActivity) {
    injectIdentifyInputActivity(identifyInputActivity);
  }

  @Override
  public void inject(PayListActivity payListActivity) {
    // Forwards to injectPayListActivity, which gives this screen a PaymentPresenter on a new
    // PaymentInteractor.
    injectPayListActivity(payListActivity);
  }

  @Override
  public void inject(PaySelectBankActivity paySelectBankActivity) {
    // PaySelectBankActivity is the only screen here that gets a BankListPresenter.
    injectPaySelectBankActivity(paySelectBankActivity);
  }

  @Override
  public void inject(PayAddAccountActivity payAddAccountActivity) {
    injectPayAddAccountActivity(payAddAccountActivity);
  }


  @Override
  public void inject(OrderTypeListActivity orderTypeListActivity) {
    // Forwards to injectOrderTypeListActivity, which sets a single OrderTypeListPresenter.
    injectOrderTypeListActivity(orderTypeListActivity);
  }

  @Override
  public void inject(RechargePayActivity rechargePayActivity) {
    injectRechargePayActivity(rechargePayActivity);
  }

  @Override
  public void inject(UserActivity userActivity) {
    injectUserActivity(userActivity);
  }

  @Override
  public void inject(PropertyHomeActivity propertyHomeActivity) {
    // PropertyHomeActivity gets a PaymentStatusPresenter, which sits on the same interactor class
    // as the payment and phone-charge presenters but on its own instance.
    injectPropertyHomeActivity(propertyHomeActivity);
  }

  @Override
  public void inject(PaymentRecordActivity paymentRecordActivity) {
    injectPaymentRecordActivity(paymentRecordActivity);
  }

  @Override
  public void inject(PayBillDetailActivity payBillDetailActivity) {
    injectPayBillDetailActivity(payBillDetailActivity);
  }

  @Override
  public void inject(PayMobileActivity payCenterActivity) {
    // The parameter is named payCenterActivity, but its type is PayMobileActivity, and it goes to
    // injectPayMobileActivity.
    injectPayMobileActivity(payCenterActivity);
  }

  @Override
  public void inject(ChargeNewTwoActivity chargeNewTwoActivity) {
    injectChargeNewTwoActivity(chargeNewTwoActivity);
  }

  @Override
  public void inject(RechargeActivity rechargeActivity) {
    injectRechargeActivity(rechargeActivity);
  }

  @Override
  public void inject(WalletAcitivity walletAcitivity) {
    // Forwards to injectWalletActivity. The helper name spells Activity while the type spells
    // Acitivity, so search for both spellings when tracing this screen.
    injectWalletActivity(walletAcitivity);
  }

  @Override
  public void inject(ScanResultActivity scanResultActivity) {
    // Forwards to injectScanResultActivity, which sets only an ad presenter.
    injectScanResultActivity(scanResultActivity);
  }

  @Override
  public void inject(AccountInfoActivity accountInfoActivity) {
    injectAccountInfoActivity(accountInfoActivity);
  }

  @Override
  public void inject(AccountSendCodeActivity accountSendCodeActivity) {
    injectAccountSendCodeActivity(accountSendCodeActivity);
  }

  @Override
  public void inject(BankSignActivity bankSignActivity) {
    // BankSignActivity does not get a BankSignPresenter; its helper sets only a LoginPresenter.
    // The BankSignPresenter goes to the account screens.
    injectBankSignActivity(bankSignActivity);
  }

  @Override
  public void inject(BindCardActivity bindCardActivity) {
    injectBindCardActivity(bindCardActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Forwards to injectLoginActivity, which sets a single LoginPresenter.
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MsgTypeActivity msgTypeActivity) {
    injectMsgTypeActivity(msgTypeActivity);
  }

  @Override
  public void inject(ResetPayPwdActivity resetPayPwdActivity) {
    // This and the next four setting screens get a PayPasswordPresenter through
    // createOldPayPasswordPresenter rather than createPayPasswordPresenter.
    injectResetPayPwdActivity(resetPayPwdActivity);
  }

  @Override
  public void inject(SetPayPwdActivity setPayPwdActivity) {
    injectSetPayPwdActivity(setPayPwdActivity);
  }

  @Override
  public void inject(SafeCenterActivity safeCenterActivity) {
    // SafeCenterActivity gets two presenters, a pay-password one and a login one, built separately
    // in that order.
    injectSafeCenterActivity(safeCenterActivity);
  }

  @Override
  public void inject(ValidatePayPwdActivity validatePayPwdActivity) {
    // ValidatePayPwdActivity gets both a PayPasswordPresenter and a ValidatePayPwdPresenter; the
    // two are separate fields with different presenter types.
    injectValidatePayPwdActivity(validatePayPwdActivity);
  }

  @Override
  public void inject(ModifyPayPwdActivity modifyPayPwdActivity) {
    injectModifyPayPwdActivity(modifyPayPwdActivity);
  }

  @Override
  public void inject(AccountSettingPwdActivity accountSettingPwdActivity) {
    // AccountSettingPwdActivity gets a BankSignPresenter, like the other account screens, not a
    // password presenter.
    injectAccountSettingPwdActivity(accountSettingPwdActivity);
  }

  @Override
  public void inject(SupportBankListActivity supportBankListActivity) {
    injectSupportBankListActivity(supportBankListActivity);
  }

  @Override
  public void inject(SelectOccTypeListActivity selectOccTypeListActivity) {
    injectSelectOccTypeListActivity(selectOccTypeListActivity);
  }

  @Override
  public void inject(AccountUploadFacePicActivity accountUploadFacePicActivity) {
    injectAccountUploadFacePicActivity(accountUploadFacePicActivity);
  }

  @Override
  public void inject(MerchantMainActivity merchantMainActivity) {
    // MerchantMainActivity is the only screen that gets a CapturePresenter; CaptureActivity itself
    // receives nothing from this component.
    injectMerchantMainActivity(merchantMainActivity);
  }

  @Override
  public void inject(MessageCenterActivity messageCenterActivity) {
    injectMessageCenterActivity(messageCenterActivity);
  }

  @Override
  public void inject(HotMsgCenterActivity hotMsgCenterActivity) {
    // The helper sets HotMsgCenterActivity's MController field with a MessagePresenter.
    injectHotMsgCenterActivity(hotMsgCenterActivity);
  }

  @Override
  public void inject(CreditRecordActivity creditRecordActivity) {
    injectCreditRecordActivity(creditRecordActivity);
  }

  @Override
  public void inject(PayCreditCardAddActivity payCreditCardAddActivity) {
    injectPayCreditCardAddActivity(payCreditCardAddActivity);
  }

  @Override
  public void inject(PayCreditCardConfirmActivity payCreditCardConfirmActivity) {
    // This and the next two credit-card screens both use createCreditCardPresenter, but each gets
    // a new presenter and a new CreditCardInteractor.
    injectPayCreditCardConfirmActivity(payCreditCardConfirmActivity);
  }

  @Override
  public void inject(PayCreditResultActivity payCreditResultActivity) {
    // Forwards to injectPayCreditResultActivity, which sets only an ad presenter.
    injectPayCreditResultActivity(payCreditResultActivity);
  }

  // No members to inject.
  @Override
  public void inject(CaptureActivity captureActivity) {
  }

  @Override
  public void inject(LeaderChangePwActivity leaderChangePwActivity) {
    // LeaderChangePwActivity gets two presenters: one to change the password and a
    // MerchantUserInfoPresenter.
    injectLeaderChangePwActivity(leaderChangePwActivity);
  }

  @Override
  public void inject(LeaderLostPwdActivity leaderLostPwdActivity) {
    // LeaderLostPwdActivity gets a lost-password presenter and a MerchantUserInfoPresenter, built
    // in that order.
    injectLeaderLostPwdActivity(leaderLostPwdActivity);
  }

  @Override
  public void inject(LeaderLostPwdNextActivity leaderLostPwdNextActivity) {
    // The "next" step screen gets its own presenter type on its own interactor; nothing is carried
    // over from LeaderLostPwdActivity through this component.
    injectLeaderLostPwdNextActivity(leaderLostPwdNextActivity);
  }

  @Override
  public void inject(MerchantMsgActivity merchantMsgActivity) {
    injectMerchantMsgActivity(merchantMsgActivity);
  }

  @Override
  public void inject(MerchantMsgReadActivity merchantMsgReadActivity) {
    injectMerchantMsgReadActivity(merchantMsgReadActivity);
  }

  @Override
  public void inject(MerchantChangePwActivity merchantChangePwActivity) {
    injectMerchantChangePwActivity(merchantChangePwActivity);
  }

  @Override
  public void inject(MerchantDetailActivity merchantDetailActivity) {
    injectMerchantDetailActivity(merchantDetailActivity);
  }

  @Override
  public void inject(MerchantManager merchantManager) {
    // MerchantManager gets a manager presenter and a MerchantUserInfoPresenter, the third screen
    // to receive the latter.
    injectMerchantManager(merchantManager);
  }

  @Override
  public void inject(MerchantManagerAdd merchantManagerAdd) {
    // MerchantManagerAdd's presenter is backed by the ManagerAddInteractor from the contract
    // package.
    injectMerchantManagerAdd(merchantManagerAdd);
  }

  @Override
  public void inject(MerchantBillActivity merchantBillActivity) {
    // MerchantBillActivity is one of three screens that get a MerchantBillPresenter.
    injectMerchantBillActivity(merchantBillActivity);
  }

  @Override
  public void inject(MerchantInfoActivity merchantInfoActivity) {
    // MerchantInfoActivity also receives a MerchantBillPresenter rather than a presenter of its
    // own type.
    injectMerchantInfoActivity(merchantInfoActivity);
  }

  @Override
  public void inject(ModifyNickNameActivity modifyNickNameActivity) {
    injectModifyNickNameActivity(modifyNickNameActivity);
  }

  @Override
  public void inject(MerchantInfoConfirmActivity merchantInfoConfirmActivity) {
    // Forwards to injectMerchantInfoConfirmActivity, which sets a PayReversePresenter.
    injectMerchantInfoConfirmActivity(merchantInfoConfirmActivity);
  }


  // No members to inject.
  @Override
  public void inject(MerchantUndoListActivity merchantUndoListActivity) {
    injectMerchantUndoListActivity(merchantUndoListActivity);
  }

  @Override
  public void inject(MerchantManagerNote merchantManagerNote) {
    // Forwards to injectMerchantManagerNote, which sets one presenter on a new
    // MerchantManagerNoteInteractor.
    injectMerchantManagerNote(merchantManagerNote);
  }

  // No members to inject.
  @Override
  public void inject(SettingActivity settingActivity) {
  }

  // No members to inject.
  @Override
  public void inject(SelectDateActivity selectDateActivity) {
  }

  // No members to inject.
  @Override
  public void inject(MerchantPayResultActivity merchantPayResultActivity) {
  }

  // No members to inject.
  @Override
  public void inject(SelectCalendarActivity selectCalendarActivity) {
  }

  // No members to inject.
  @Override
  public void inject(ScanMerchantActivity scanMerchantActivity) {
  }

  // No members to inject.
  @Override
  public void inject(CreateCodeAcitivity createCodeAcitivity) {
  }

  /**
   * Sets the api-backed AdvPresenter on AdApi, not the AdvInteractor that the banner and home-ad
   * presenters use.
   */
  private ScanResultActivity injectScanResultActivity(ScanResultActivity instance) {
    ScanResultActivity_MembersInjector.injectAdvPresenter(instance, createAdvPresenter());
    return instance;
  }

  /**
   * Each call builds a new MerchantBillInteractor, so this presenter never shares its interactor
   * with a MerchantBillPresenter. Three screens call this: LeaderLostPwdActivity,
   * LeaderChangePwActivity and MerchantManager.
   */
  private MerchantUserInfoPresenter createMerchantUserInfoPresenter() {
    return new MerchantUserInfoPresenter(createMerchantBillInteractor());
  }

  /**
   * Used by MerchantUndoListActivity, MerchantInfoActivity and MerchantBillActivity; each gets a
   * separate presenter and a separate MerchantBillInteractor.
   */
  private MerchantBillPresenter createMerchantBillPresenter() {
    return new MerchantBillPresenter(createMerchantBillInteractor());
  }

  /**
   * Interactor-backed: it reaches RetrofitManager's service through
   * createMerchantMsgReadInteractor, not through applicationComponent.
   */
  private MerchantMsgReadPresenter createMerchantMsgReadPresenter() {
    return new MerchantMsgReadPresenter(createMerchantMsgReadInteractor());
  }

  /**
   * Has only one caller, MerchantMsgActivity, through injectMerchantMsgActivity.
   */
  private MerchantMsgPresenter createMerchantMsgPresenter() {
    return new MerchantMsgPresenter(createMerchantMsgInteractor());
  }

  private MerchantChangePwPresenter createMerchantChangePwPresenter() {
    return new MerchantChangePwPresenter(createMerchantChangePwInteractor());
  }

  /**
   * Its only caller is LeaderLostPwdActivity; the next step uses createLeaderLostPwdNextPresenter,
   * which has a separate interactor type.
   */
  private LeaderLostPwdPresenter createLeaderLostPwdPresenter() {
    return new LeaderLostPwdPresenter(createLeaderLostPwdInteractor());
  }

  private MerchantDetailPresenter createMerchantDetailPresenter() {
    return new MerchantDetailPresenter(createMerchantDetailInteractor());
  }

  private MerchantManagerPresenter createMerchantManagerPresenter() {
    return new MerchantManagerPresenter(createMerchantManagerInteractor());
  }

  /**
   * ManagerAddInteractor is imported from mvp.contract, not mvp.interactor like the others, but it
   * is still built on RetrofitManager's service.
   */
  private ManagerAddPresenter createManagerAddPresenter() {
    return new ManagerAddPresenter(createManagerAddInteractor());
  }

  /**
   * Only ChargeNewTwoActivity uses this.
   */
  private ChargePresenter createChargePresenter() {
    return new ChargePresenter(createChargeInteractor());
  }

  /**
   * Each call builds a new MessageApi on applicationComponent.apiService(). The service is fetched
   * when the activity is injected, not when a request is sent. Callers are MainActivity,
   * HotMsgCenterActivity and MessageCenterActivity.
   */
  private MessagePresenter createMessagePresenter() {
    return new MessagePresenter(new MessageApi(applicationComponent.apiService()));
  }

  /**
   * Uses the same MessageApi class as createMessagePresenter, but as a separate instance under a
   * different presenter type; only MsgTypeActivity uses it.
   */
  private MessageTypePresenter createMessageTypePresenter() {
    return new MessageTypePresenter(new MessageApi(applicationComponent.apiService()));
  }

  /**
   * Shared by three credit-card screens: PayCreditCardConfirmActivity, CreditRecordActivity and
   * PayCreditCardAddActivity.
   */
  private CreditCardPresenter createCreditCardPresenter() {
    return new CreditCardPresenter(createCreditCardInteractor());
  }

  private OrderTypeListPresenter createOrderTypeListPresenter() {
    return new OrderTypeListPresenter(createOrderTypeInteractor());
  }

  /**
   * Built on PaymentInteractor, the same class behind PaymentPresenter and PaymentStatusPresenter.
   * PayMobileActivity gets this presenter and a PaymentPresenter, so that screen holds two
   * separate PaymentInteractor objects.
   */
  private PhoneChargePresenter createPhoneChargePresenter() {
    return new PhoneChargePresenter(createPaymentInteractor());
  }

  /**
   * The api-backed ad presenter, used by SplashActivity, ScanResultActivity and
   * PayCreditResultActivity. The banner and home-ad presenters below use AdvInteractor instead, so
   * the two ad paths do not share a backend.
   */
  private AdvPresenter createAdvPresenter() {
    return new AdvPresenter(new AdApi(applicationComponent.apiService()));
  }

  /**
   * Interactor-backed and used only by MainActivity; it gets a new AdvInteractor that is not
   * shared with HomeAdPresenter's.
   */
  private BannerPresenter createBannerPresenter() {
    return new BannerPresenter(createAdvInteractor());
  }

  private HomeAdPresenter createHomeAdPresenter() {
    return new HomeAdPresenter(createAdvInteractor());
  }

  /**
   * Only SplashActivity uses this.
   */
  private VersionPresenter createVersionPresenter() {
    return new VersionPresenter(new AppVersionApi(applicationComponent.apiService()));
  }

  /**
   * Only MerchantMainActivity uses this.
   */
  private CapturePresenter createCapturePresenter() {
    return new CapturePresenter(createCaptureInteractor());
  }

  /**
   * Used by four account screens: AccountUploadFacePicActivity, AccountSettingPwdActivity,
   * AccountSendCodeActivity and AccountInfoActivity. BankSignActivity is not among them.
   */
  private BankSignPresenter createBankSignPresenter() {
    return new BankSignPresenter(new BankUrlApi(applicationComponent.apiService()));
  }

  /**
   * The home data backend is HomeDataRepository, built per call on
   * applicationComponent.apiService(); only MainActivity uses it.
   */
  private HomePresenter createHomePresenter() {
    return new HomePresenter(new HomeDataRepository(applicationComponent.apiService()));
  }

  /**
   * The busiest presenter here, used by five screens: SelectCompanyListActivity,
   * SafeCenterActivity, BankSignActivity, LoginActivity and UnbindBankActivity. Each gets its own
   * UserAccountApi2.
   */
  private LoginPresenter createLoginPresenter() {
    return new LoginPresenter(new UserAccountApi2(applicationComponent.apiService()));
  }

  /**
   * Used by UserActivity and PickUpGoodsActivity.
   */
  private UserInfoPresenter createUserInfoPresenter() {
    return new UserInfoPresenter(new AccountInfoApi(applicationComponent.apiService()));
  }

  /**
   * Used by ModifyNickNameActivity and UserInfoActivity.
   */
  private UpdateUserInfoPresenter createUpdateUserInfoPresenter() {
    return new UpdateUserInfoPresenter(new UserProfileApi(applicationComponent.apiService()));
  }

  /**
   * Only ValidatePayPwdActivity uses this, next to the interactor-backed PayPasswordPresenter it
   * also receives.
   */
  private ValidatePayPwdPresenter createValidatePayPwdPresenter() {
    return new ValidatePayPwdPresenter(new PayPasswordApi(applicationComponent.apiService()));
  }

  /**
   * The AccountApi-backed PayPasswordPresenter, given to TabActivity and MainActivity. The setting
   * screens get the same presenter class through createOldPayPasswordPresenter instead, so
   * PayPasswordPresenter's constructors take both an AccountApi and a PayPasswordInteractor, and a
   * change to either constructor affects one group of screens.
   */
  private PayPasswordPresenter createPayPasswordPresenter() {
    return new PayPasswordPresenter(new AccountApi(applicationComponent.apiService()));
  }

  /**
   * Only SettinigLoginPwdActivity uses this.
   */
  private SendVerifyCodePresenter createSendVerifyCodePresenter() {
    return new SendVerifyCodePresenter(new VerifyApi(applicationComponent.apiService()));
  }

  /**
   * Only WalletAcitivity uses this; its injector method is named injectUserInfoPresenter but
   * receives this BalancePresenter.
   */
  private BalancePresenter createBalancePresenter() {
    return new BalancePresenter(createBalanceInteractor());
  }

  /**
   * Only MerchantInfoConfirmActivity uses this.
   */
  private PayReversePresenter createPayReversePresenter() {
    return new PayReversePresenter(createPayReverseInteractor());
  }

  /**
   * Builds its BankListInteractor inline instead of through a create method, but it still reads
   * RetrofitManager's service.
   */
  private BankListPresenter createBankListPresenter() {
    return new BankListPresenter(new BankListInteractor(RetrofitManager.getInstance().getApiService()));
  }

  /**
   * Used by four payment screens: PayMobileActivity, PayListActivity, PayAddAccountActivity and
   * PayBillDetailActivity.
   */
  private PaymentPresenter createPaymentPresenter() {
    return new PaymentPresenter(createPaymentInteractor());
  }

  /**
   * Used by FindLoginPwd2Activity and SettinigLoginPwdActivity.
   */
  private UpdateLoginPwdPresenter createUpdateLoginPwdPresenter() {
    return new UpdateLoginPwdPresenter(createUpdateLoginPwdInteractor());
  }

  /**
   * Only RechargePayActivity uses this.
   */
  private RechargePayPresenter createRechargePayPresenter() {
    return new RechargePayPresenter(createRechargePayInteractor());
  }

  /**
   * Used by SupportBankListActivity and SelectOccTypeListActivity.
   */
  private CommonInfoPresenter createCommonInfoPresenter() {
    return new CommonInfoPresenter(createCommonInfoInteractor());
  }


  /**
   * Only PropertyHomeActivity uses this.
   */
  private PaymentStatusPresenter createPaymentStatusPresenter() {
    return new PaymentStatusPresenter(createPaymentInteractor());
  }

  /**
   * Only IdentifyInputActivity uses this; it is api-backed through IdentityApi.
   */
  private IdentifyAuthPresenter createIdentifyAuthPresenter() {
    return new IdentifyAuthPresenter(new IdentityApi(applicationComponent.apiService()));
  }

  /**
   * Builds its RechargeInteractor inline, like createBankListPresenter; only RechargeActivity uses
   * it.
   */
  private RechargePresenter createRechargePresenter() {
    return new RechargePresenter(new RechargeInteractor(RetrofitManager.getInstance().getApiService()));
  }

  /**
   * Only BindCardActivity uses this.
   */
  private BindCardPresenter createBindCardPresenter() {
    return new BindCardPresenter(createBindCardInteractor());
  }

  /**
   * Only LeaderChangePwActivity uses this.
   */
  private LeaderChangePwPresenter createLeaderChangePwPresenter() {
    return new LeaderChangePwPresenter(createLeaderChangePwInteractor());
  }

  /**
   * Only MerchantManagerNote uses this.
   */
  private MerchantManagerNotePresenter createMerchantManagerNotePresenter() {
    return new MerchantManagerNotePresenter(createMerchantManagerNoteInteractor());
  }

  private MerchantMainActivity injectMerchantMainActivity(MerchantMainActivity instance) {
    // Every inject helper calls the activity's MembersInjector static setter once per field, then
    // returns the same instance it received. The setters are independent; their order only decides
    // which presenter, and which service lookup, happens first.
    MerchantMainActivity_MembersInjector.injectPresenter(instance, createCapturePresenter());
    return instance;
  }

  private MerchantManagerNote injectMerchantManagerNote(MerchantManagerNote instance) {
    MerchantManagerNote_MembersInjector.injectPresenter(instance, createMerchantManagerNotePresenter());
    return instance;
  }

  private SelectCompanyListActivity injectSelectCompanyListActivity(SelectCompanyListActivity instance) {
    // Sets only the login presenter; SelectCompanyListActivity gets no other field from here.
    SelectCompanyListActivity_MembersInjector.injectLoginPresenter(instance, createLoginPresenter());
    return instance;
  }

  /**
   * The older pay-password screens (mvp.ui.activity.setting) get a PayPasswordPresenter of the older
   * PayPasswordInteractor: their cmds go to /appApi.
   */
  private PayPasswordPresenter createOldPayPasswordPresenter() {
    // Passes a PayPasswordInteractor where createPayPasswordPresenter passes an AccountApi; each
    // call still makes a new presenter and a new interactor.
    return new PayPasswordPresenter(new PayPasswordInteractor(RetrofitManager.getInstance().getApiService()));
  }

  private ResetPayPwdActivity injectResetPayPwdActivity(ResetPayPwdActivity instance) {
    // ResetPayPwdActivity, SetPayPwdActivity, SafeCenterActivity, ValidatePayPwdActivity and
    // ModifyPayPwdActivity all take this interactor-backed presenter.
    ResetPayPwdActivity_MembersInjector.injectPresenter(instance, createOldPayPasswordPresenter());
    return instance;
  }

  private SetPayPwdActivity injectSetPayPwdActivity(SetPayPwdActivity instance) {
    SetPayPwdActivity_MembersInjector.injectPresenter(instance, createOldPayPasswordPresenter());
    return instance;
  }

  private SafeCenterActivity injectSafeCenterActivity(SafeCenterActivity instance) {
    SafeCenterActivity_MembersInjector.injectPresenter(instance, createOldPayPasswordPresenter());
    // Set after the pay-password presenter; the two are separate fields and separate objects.
    SafeCenterActivity_MembersInjector.injectLoginPresenter(instance, createLoginPresenter());
    return instance;
  }

  private ValidatePayPwdActivity injectValidatePayPwdActivity(ValidatePayPwdActivity instance) {
    ValidatePayPwdActivity_MembersInjector.injectPresenter(instance, createOldPayPasswordPresenter());
    // The second field takes the ValidatePayPwdPresenter on PayPasswordApi, a different presenter
    // type from the one just set.
    ValidatePayPwdActivity_MembersInjector.injectPayPwdPresenter(instance, createValidatePayPwdPresenter());
    return instance;
  }

  private ModifyPayPwdActivity injectModifyPayPwdActivity(ModifyPayPwdActivity instance) {
    ModifyPayPwdActivity_MembersInjector.injectPresenter(instance, createOldPayPasswordPresenter());
    return instance;
  }

  private BankSignActivity injectBankSignActivity(BankSignActivity instance) {
    // BankSignActivity's only field is the login presenter.
    BankSignActivity_MembersInjector.injectLoginPresenter(instance, createLoginPresenter());
    return instance;
  }

  private BindCardActivity injectBindCardActivity(BindCardActivity instance) {
    BindCardActivity_MembersInjector.injectPresenter(instance, createBindCardPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginPresenter(instance, createLoginPresenter());
    return instance;
  }

  private MsgTypeActivity injectMsgTypeActivity(MsgTypeActivity instance) {
    // MsgTypeActivity gets the MessageTypePresenter, not the MessagePresenter used by the message
    // center screens.
    MsgTypeActivity_MembersInjector.injectPresenter(instance, createMessageTypePresenter());
    return instance;
  }

  private MerchantMsgActivity injectMerchantMsgActivity(MerchantMsgActivity instance) {
    MerchantMsgActivity_MembersInjector.injectPresenter(instance, createMerchantMsgPresenter());
    return instance;
  }

  private AccountUploadFacePicActivity injectAccountUploadFacePicActivity(
      AccountUploadFacePicActivity instance) {
    // The account screens use the injector method name injectBankSignPresenter for this presenter;
    // AccountSettingPwdActivity uses injectSignPresenter.
    AccountUploadFacePicActivity_MembersInjector.injectBankSignPresenter(instance, createBankSignPresenter());
    return instance;
  }

  private PayCreditCardConfirmActivity injectPayCreditCardConfirmActivity(
      PayCreditCardConfirmActivity instance) {
    // Here the field setter is injectCardPresenter; the other two credit-card screens use
    // injectPresenter.
    PayCreditCardConfirmActivity_MembersInjector.injectCardPresenter(instance, createCreditCardPresenter());
    return instance;
  }


  private AccountSettingPwdActivity injectAccountSettingPwdActivity(
      AccountSettingPwdActivity instance) {
    // AccountSettingPwdActivity's field is set through injectSignPresenter, but the presenter is
    // the same BankSignPresenter construction as on the other account screens.
    AccountSettingPwdActivity_MembersInjector.injectSignPresenter(instance, createBankSignPresenter());
    return instance;
  }


  private CaptureInteractor createCaptureInteractor() {
    // Every interactor creator from here on calls RetrofitManager.getInstance().getApiService() at
    // each call, so each new interactor fetches the service at injection time.
    return new CaptureInteractor(RetrofitManager.getInstance().getApiService());
  }

  private MerchantMsgInteractor createMerchantMsgInteractor() {
    return new MerchantMsgInteractor(RetrofitManager.getInstance().getApiService());
  }

  private MerchantChangePwInteractor createMerchantChangePwInteractor() {
    return new MerchantChangePwInteractor(RetrofitManager.getInstance().getApiService());
  }

  private BindCardInteractor createBindCardInteractor() {
    // Only createBindCardPresenter calls this.
    return new BindCardInteractor(RetrofitManager.getInstance().getApiService());
  }

  private MerchantBillInteractor createMerchantBillInteractor() {
    // Called by both createMerchantUserInfoPresenter and createMerchantBillPresenter, making a new
    // interactor for each.
    return new MerchantBillInteractor(RetrofitManager.getInstance().getApiService());
  }

  private MerchantMsgReadInteractor createMerchantMsgReadInteractor() {
    return new MerchantMsgReadInteractor(RetrofitManager.getInstance().getApiService());
  }

  private LeaderChangePwInteractor createLeaderChangePwInteractor() {
    return new LeaderChangePwInteractor(RetrofitManager.getInstance().getApiService());
  }

  private CreditRecordActivity injectCreditRecordActivity(CreditRecordActivity instance) {
    // CreditRecordActivity gets the same presenter type as the add and confirm screens, but as its
    // own instance.
    CreditRecordActivity_MembersInjector.injectPresenter(instance, createCreditCardPresenter());
    return instance;
  }

  private ChargeInteractor createChargeInteractor() {
    // Only createChargePresenter calls this.
    return new ChargeInteractor(RetrofitManager.getInstance().getApiService());
  }

  private PayCreditCardAddActivity injectPayCreditCardAddActivity(
      PayCreditCardAddActivity instance) {
    PayCreditCardAddActivity_MembersInjector.injectPresenter(instance, createCreditCardPresenter());
    return instance;
  }


  private MerchantMsgReadActivity injectMerchantMsgReadActivity(MerchantMsgReadActivity instance) {
    // MerchantMsgReadActivity's only field is this presenter.
    MerchantMsgReadActivity_MembersInjector.injectPresenter(instance, createMerchantMsgReadPresenter());
    return instance;
  }

  private LeaderLostPwdNextPresenter createLeaderLostPwdNextPresenter() {
    return new LeaderLostPwdNextPresenter(createLeaderLostPwdNextInteractor());
  }

  private LeaderLostPwdNextInteractor createLeaderLostPwdNextInteractor() {
    // Separate from createLeaderLostPwdInteractor; the two lost-password steps use different
    // interactor classes.
    return new LeaderLostPwdNextInteractor(RetrofitManager.getInstance().getApiService());
  }


  private AccountSendCodeActivity injectAccountSendCodeActivity(AccountSendCodeActivity instance) {
    // AccountSendCodeActivity gets a BankSignPresenter, not the SendVerifyCodePresenter used by
    // SettinigLoginPwdActivity.
    AccountSendCodeActivity_MembersInjector.injectBankSignPresenter(instance, createBankSignPresenter());
    return instance;
  }

  private AccountInfoActivity injectAccountInfoActivity(AccountInfoActivity instance) {
    AccountInfoActivity_MembersInjector.injectBankSignPresenter(instance, createBankSignPresenter());
    return instance;
  }

  private WalletAcitivity injectWalletActivity(WalletAcitivity instance) {
    // The injector method is named injectUserInfoPresenter, yet the value passed is a
    // BalancePresenter, so that field's type must accept a BalancePresenter.
    WalletAcitivity_MembersInjector.injectUserInfoPresenter(instance, createBalancePresenter());
    return instance;
  }

  private SupportBankListActivity injectSupportBankListActivity(SupportBankListActivity instance) {
    // Uses the same CommonInfoPresenter construction as SelectOccTypeListActivity, but with a
    // separate instance.
    SupportBankListActivity_MembersInjector.injectInfoPresenter(instance, createCommonInfoPresenter());
    return instance;
  }


  private FindLoginPwd2Activity injectFindLoginPwd2Activity(FindLoginPwd2Activity instance) {
    // Sets only the update presenter; the verify-code presenter is given only to
    // SettinigLoginPwdActivity.
    FindLoginPwd2Activity_MembersInjector.injectPresenter(instance, createUpdateLoginPwdPresenter());
    return instance;
  }

  private PaymentRecordActivity injectPaymentRecordActivity(PaymentRecordActivity instance) {
    // PaymentRecordActivity gets only the phone-charge presenter, not a PaymentPresenter.
    PaymentRecordActivity_MembersInjector.injectPhoneChargePresenter(instance, createPhoneChargePresenter());
    return instance;
  }


  /**
   * Sets one field, the presenter, with a new MerchantBillPresenter on its own
   * MerchantBillInteractor.
   */
  private MerchantUndoListActivity injectMerchantUndoListActivity(
      MerchantUndoListActivity instance) {
    MerchantUndoListActivity_MembersInjector.injectPresenter(instance, createMerchantBillPresenter());
    return instance;
  }

  private OrderTypeListActivity injectOrderTypeListActivity(OrderTypeListActivity instance) {
    OrderTypeListActivity_MembersInjector.injectPresenter(instance, createOrderTypeListPresenter());
    return instance;
  }

  private PayCreditResultActivity injectPayCreditResultActivity(PayCreditResultActivity instance) {
    // Sets the same api-backed ad presenter as SplashActivity and ScanResultActivity, each as a
    // separate instance.
    PayCreditResultActivity_MembersInjector.injectAdvPresenter(instance, createAdvPresenter());
    return instance;
  }

  private LeaderLostPwdInteractor createLeaderLostPwdInteractor() {
    // Only createLeaderLostPwdPresenter calls this.
    return new LeaderLostPwdInteractor(RetrofitManager.getInstance().getApiService());
  }

  private MerchantInfoActivity injectMerchantInfoActivity(MerchantInfoActivity instance) {
    // Gets a MerchantBillPresenter, the same construction as MerchantBillActivity.
    MerchantInfoActivity_MembersInjector.injectPresenter(instance, createMerchantBillPresenter());
    return instance;
  }

  private HotMsgCenterActivity injectHotMsgCenterActivity(HotMsgCenterActivity instance) {
    // The field written here is the one named MController, and it receives a new MessagePresenter.
    HotMsgCenterActivity_MembersInjector.injectMController(instance, createMessagePresenter());
    return instance;
  }

  private PayMobileActivity injectPayMobileActivity(PayMobileActivity instance) {
    // Two setters, two presenters and two PaymentInteractor objects: the phone-charge presenter
    // first, then the payment presenter.
    PayMobileActivity_MembersInjector.injectPhoneChargePresenter(instance, createPhoneChargePresenter());
    PayMobileActivity_MembersInjector.injectPaymentPresenter(instance, createPaymentPresenter());
    return instance;
  }



  private PayListActivity injectPayListActivity(PayListActivity instance) {
    // PayListActivity's only field is the payment presenter.
    PayListActivity_MembersInjector.injectPaymentPresenter(instance, createPaymentPresenter());
    return instance;
  }

  private PaymentInteractor createPaymentInteractor() {
    // Called by three presenter builders: phone charge, payment and payment status. Each gets its
    // own interactor.
    return new PaymentInteractor(RetrofitManager.getInstance().getApiService());
  }

  private BalanceInteractor createBalanceInteractor() {
    // Only createBalancePresenter calls this.
    return new BalanceInteractor(RetrofitManager.getInstance().getApiService());
  }

  private PropertyHomeActivity injectPropertyHomeActivity(PropertyHomeActivity instance) {
    // PropertyHomeActivity's field named presenter receives the PaymentStatusPresenter.
    PropertyHomeActivity_MembersInjector.injectPresenter(instance, createPaymentStatusPresenter());
    return instance;
  }

  private ModifyNickNameActivity injectModifyNickNameActivity(ModifyNickNameActivity instance) {
    ModifyNickNameActivity_MembersInjector.injectPresenter(instance, createUpdateUserInfoPresenter());
    return instance;
  }

  private UserActivity injectUserActivity(UserActivity instance) {
    // UserActivity's field is named userInfoPresenter and receives the AccountInfoApi-backed
    // UserInfoPresenter.
    UserActivity_MembersInjector.injectUserInfoPresenter(instance, createUserInfoPresenter());
    return instance;
  }


  private PickUpGoodsActivity injectPickUpGoodsActivity(PickUpGoodsActivity instance) {
    // Shares the presenter type with UserActivity, but not the instance.
    PickUpGoodsActivity_MembersInjector.injectUserInfoPresenter(instance, createUserInfoPresenter());
    return instance;
  }

  private TabActivity injectTabActivity(TabActivity instance) {
    // TabActivity's only field is the AccountApi-backed pay-password presenter.
    TabActivity_MembersInjector.injectPayPasswordPresenter(instance, createPayPasswordPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The five setters run in sequence. Home, pay password and message are api-backed and read
    // applicationComponent.apiService(); banner and home ad are interactor-backed and read
    // RetrofitManager's service. A failure in any builder would leave the fields after it unset.
    MainActivity_MembersInjector.injectHomePresenter(instance, createHomePresenter());
    MainActivity_MembersInjector.injectPayPasswordPresenter(instance, createPayPasswordPresenter());
    MainActivity_MembersInjector.injectMessagePresenter(instance, createMessagePresenter());
    MainActivity_MembersInjector.injectBannerPresenter(instance, createBannerPresenter());
    MainActivity_MembersInjector.injectHomeAdPresenter(instance, createHomeAdPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The version presenter is built and set before the ad presenter.
    SplashActivity_MembersInjector.injectVersionPresenter(instance, createVersionPresenter());
    SplashActivity_MembersInjector.injectAdvPresenter(instance, createAdvPresenter());
    return instance;
  }

  private IdentifyInputActivity injectIdentifyInputActivity(IdentifyInputActivity instance) {
    // IdentifyInputActivity's only field is the identity-auth presenter.
    IdentifyInputActivity_MembersInjector.injectIdentifyAuthPresenter(instance, createIdentifyAuthPresenter());
    return instance;
  }

  private PayAddAccountActivity injectPayAddAccountActivity(PayAddAccountActivity instance) {
    // PayAddAccountActivity gets a PaymentPresenter like PayListActivity, but as its own instance.
    PayAddAccountActivity_MembersInjector.injectPaymentPresenter(instance, createPaymentPresenter());
    return instance;
  }

  private LeaderLostPwdActivity injectLeaderLostPwdActivity(LeaderLostPwdActivity instance) {
    // The lost-password presenter is set first, then the MerchantUserInfoPresenter, each with its
    // own interactor.
    LeaderLostPwdActivity_MembersInjector.injectLostPwdPresenter(instance, createLeaderLostPwdPresenter());
    LeaderLostPwdActivity_MembersInjector.injectMerchantPresenter(instance, createMerchantUserInfoPresenter());
    return instance;
  }

  private OrderTypeInteractor createOrderTypeInteractor() {
    // Only createOrderTypeListPresenter calls this.
    return new OrderTypeInteractor(RetrofitManager.getInstance().getApiService());
  }

  private CreditCardInteractor createCreditCardInteractor() {
    // Called once per CreditCardPresenter, so each of the three credit-card screens gets its own
    // interactor.
    return new CreditCardInteractor(RetrofitManager.getInstance().getApiService());
  }

  private RechargePayInteractor createRechargePayInteractor() {
    // Only createRechargePayPresenter calls this.
    return new RechargePayInteractor(RetrofitManager.getInstance().getApiService());
  }


  private SelectOccTypeListActivity injectSelectOccTypeListActivity(
      SelectOccTypeListActivity instance) {
    // SelectOccTypeListActivity's field is set through injectInfoPresenter, the same setter name
    // SupportBankListActivity uses.
    SelectOccTypeListActivity_MembersInjector.injectInfoPresenter(instance, createCommonInfoPresenter());
    return instance;
  }



  private UnbindBankActivity injectUnbindBankActivity(UnbindBankActivity instance) {
    // UnbindBankActivity gets a login presenter, not a bank or card presenter.
    UnbindBankActivity_MembersInjector.injectLoginPresenter(instance, createLoginPresenter());
    return instance;
  }

  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    // RechargeActivity's presenter comes from the inline RechargeInteractor in
    // createRechargePresenter.
    RechargeActivity_MembersInjector.injectRechargePresenter(instance, createRechargePresenter());
    return instance;
  }

  private RechargePayActivity injectRechargePayActivity(RechargePayActivity instance) {
    // RechargePayActivity's field is set through injectPayPresenter.
    RechargePayActivity_MembersInjector.injectPayPresenter(instance, createRechargePayPresenter());
    return instance;
  }

  private MerchantDetailActivity injectMerchantDetailActivity(MerchantDetailActivity instance) {
    // MerchantDetailActivity's only field is the detail presenter.
    MerchantDetailActivity_MembersInjector.injectPresenter(instance, createMerchantDetailPresenter());
    return instance;
  }

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    // UserInfoActivity gets the UpdateUserInfoPresenter through injectUpdateUserInfoPresenter.
    UserInfoActivity_MembersInjector.injectUpdateUserInfoPresenter(instance, createUpdateUserInfoPresenter());
    return instance;
  }

  private ManagerAddInteractor createManagerAddInteractor() {
    // ManagerAddInteractor takes the same RetrofitManager service as the mvp.interactor classes,
    // even though it lives in the contract package.
    return new ManagerAddInteractor(RetrofitManager.getInstance().getApiService());
  }

  private PayReverseInteractor createPayReverseInteractor() {
    // Only createPayReversePresenter calls this.
    return new PayReverseInteractor(RetrofitManager.getInstance().getApiService());
  }

  private MerchantManagerAdd injectMerchantManagerAdd(MerchantManagerAdd instance) {
    // MerchantManagerAdd's only field is the ManagerAddPresenter.
    MerchantManagerAdd_MembersInjector.injectPresenter(instance, createManagerAddPresenter());
    return instance;
  }


  private ChargeNewTwoActivity injectChargeNewTwoActivity(ChargeNewTwoActivity instance) {
    // ChargeNewTwoActivity's field is set through injectChargePresenter.
    ChargeNewTwoActivity_MembersInjector.injectChargePresenter(instance, createChargePresenter());
    return instance;
  }


  private PayBillDetailActivity injectPayBillDetailActivity(PayBillDetailActivity instance) {
    // PayBillDetailActivity is the fourth screen with a PaymentPresenter, again as its own
    // instance.
    PayBillDetailActivity_MembersInjector.injectPaymentPresenter(instance, createPaymentPresenter());
    return instance;
  }

  private MerchantChangePwActivity injectMerchantChangePwActivity(
      MerchantChangePwActivity instance) {
    // MerchantChangePwActivity's field is set through injectPwPresenter, with a presenter on its
    // own MerchantChangePwInteractor.
    MerchantChangePwActivity_MembersInjector.injectPwPresenter(instance, createMerchantChangePwPresenter());
    return instance;
  }

  private SettinigLoginPwdActivity injectSettinigLoginPwdActivity(
      SettinigLoginPwdActivity instance) {
    // The update-login-password presenter is set first, then the verify-code presenter. The two
    // are separate fields, each with its own backend.
    SettinigLoginPwdActivity_MembersInjector.injectPwdPresenter(instance, createUpdateLoginPwdPresenter());
    SettinigLoginPwdActivity_MembersInjector.injectSendVerifyCodePresenter(instance, createSendVerifyCodePresenter());
    return instance;
  }

  private MerchantBillActivity injectMerchantBillActivity(MerchantBillActivity instance) {
    // MerchantBillActivity gets its own MerchantBillPresenter on its own interactor.
    MerchantBillActivity_MembersInjector.injectPresenter(instance, createMerchantBillPresenter());
    return instance;
  }

  private MerchantManagerNoteInteractor createMerchantManagerNoteInteractor() {
    // Only createMerchantManagerNotePresenter calls this.
    return new MerchantManagerNoteInteractor(RetrofitManager.getInstance().getApiService());
  }

  private MerchantInfoConfirmActivity injectMerchantInfoConfirmActivity(
      MerchantInfoConfirmActivity instance) {
    // MerchantInfoConfirmActivity's field named presenter receives a PayReversePresenter.
    MerchantInfoConfirmActivity_MembersInjector.injectPresenter(instance, createPayReversePresenter());
    return instance;
  }

  private MerchantManagerInteractor createMerchantManagerInteractor() {
    // Only createMerchantManagerPresenter calls this.
    return new MerchantManagerInteractor(RetrofitManager.getInstance().getApiService());
  }

  private AdvInteractor createAdvInteractor() {
    // Called by both createBannerPresenter and createHomeAdPresenter, so MainActivity ends up with
    // two separate AdvInteractor objects.
    return new AdvInteractor(RetrofitManager.getInstance().getApiService());
  }

  private LeaderChangePwActivity injectLeaderChangePwActivity(LeaderChangePwActivity instance) {
    // The change-password presenter goes into the field set through injectPwPresenter, and the
    // MerchantUserInfoPresenter into the one set through injectPresenter.
    LeaderChangePwActivity_MembersInjector.injectPwPresenter(instance, createLeaderChangePwPresenter());
    LeaderChangePwActivity_MembersInjector.injectPresenter(instance, createMerchantUserInfoPresenter());
    return instance;
  }

  private MerchantManager injectMerchantManager(MerchantManager instance) {
    // MerchantManager's fields are set through injectManagerPresenter and injectUserInfoPresenter,
    // the latter holding a MerchantUserInfoPresenter.
    MerchantManager_MembersInjector.injectManagerPresenter(instance, createMerchantManagerPresenter());
    MerchantManager_MembersInjector.injectUserInfoPresenter(instance, createMerchantUserInfoPresenter());
    return instance;
  }

  private MerchantDetailInteractor createMerchantDetailInteractor() {
    // Only createMerchantDetailPresenter calls this.
    return new MerchantDetailInteractor(RetrofitManager.getInstance().getApiService());
  }

  private UpdateLoginPwdInteractor createUpdateLoginPwdInteractor() {
    // Called once per UpdateLoginPwdPresenter, so FindLoginPwd2Activity and
    // SettinigLoginPwdActivity never share an interactor.
    return new UpdateLoginPwdInteractor(RetrofitManager.getInstance().getApiService());
  }

  private LeaderLostPwdNextActivity injectLeaderLostPwdNextActivity(
      LeaderLostPwdNextActivity instance) {
    // LeaderLostPwdNextActivity's only field is its step presenter.
    LeaderLostPwdNextActivity_MembersInjector.injectPresenter(instance, createLeaderLostPwdNextPresenter());
    return instance;
  }



  private CommonInfoInteractor createCommonInfoInteractor() {
    // Called once per CommonInfoPresenter, for SupportBankListActivity and
    // SelectOccTypeListActivity.
    return new CommonInfoInteractor(RetrofitManager.getInstance().getApiService());
  }




  private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
    // MessageCenterActivity gets a MessagePresenter like MainActivity and HotMsgCenterActivity,
    // each as a separate instance.
    MessageCenterActivity_MembersInjector.injectPresenter(instance, createMessagePresenter());
    return instance;
  }

  private PaySelectBankActivity injectPaySelectBankActivity(PaySelectBankActivity instance) {
    // PaySelectBankActivity's only field is the BankListPresenter.
    PaySelectBankActivity_MembersInjector.injectPresenter(instance, createBankListPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters can be called in any order and more than once,
   * and the last value wins.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build() checks this.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until applicationComponent(...) is called; after build() it becomes the
     * component's applicationComponent field.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder comes only from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a null module fails
      // here at the setter rather than later inside build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected at once in the same way as the module. Without this check, the api-backed
      // presenters would fail only when an activity is injected.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Returns the ActivityComponent interface, not the concrete class. It may be called more than
     * once. Each call makes a new component with its own DoubleCheck providers, sharing only the
     * module and the ApplicationComponent, so objects cached by one component are not seen by
     * another.
     */
    public ActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming ActivityModule if its
      // setter was never called. The module is checked before the ApplicationComponent, so when
      // both are missing, the error names the module.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, applicationComponent);
    }
  }
}
