/*
 * Routes a tapped home or shopping item to a screen, web page, mini program, dialog or network
 * lookup, based on the item's string jump type and its hrefUrl. convertMenuLink and
 * convertDataLink turn two link models into a HomeItemDat, turning their numeric link type into
 * the jump type that handleJump switches on. handleJump checks the privacy agreement, the item's
 * own login flag and a null jump type, then hands the item to one of several private openers.
 * Name-type targets pass the knownPages whitelist and are turned into numeric codes by
 * resolveNamedPageTarget, then launched by dispatchNamedPage. Several paths go through a presenter
 * or a Retrofit/Rx request, and only the success callback opens the next screen.
 */
package com.seldelin.psbc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.BankInfo;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.Equity;
import com.seldelin.psbc.mvp.bean.EquityList;
import com.seldelin.psbc.mvp.bean.HomeItemQuestParam;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipItem;
import com.seldelin.psbc.mvp.bean.event.ClickDisAgree;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeItemDatLink;
import com.seldelin.psbc.mvp.bean.home.datav3.LinkData;
import com.seldelin.psbc.mvp.bean.scan.EquityCode;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.OpenAccessPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.card.BindWelfareCardActivity;
import com.seldelin.psbc.mvp.ui.classify.ClassifyActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.CommonAlertFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.SelectCompanyDialog;
import com.seldelin.psbc.mvp.ui.pay.GeoPrivacyToastActivity;
import com.seldelin.psbc.mvp.ui.recharge.RechargeActivity;
import com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivity;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.setting.BankSettingListActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSignActivity;
import com.seldelin.psbc.mvp.ui.setting.HomePrivacyToastActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.setting.OpenToastActivity;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.store.StoresMapLynxActivity;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.user.MyRecordActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipEquityPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import callback.ResultCallback;
import constants.TrackConstants;
import contract.BankSignView;
import contract.OpenAccessView;
import contract.PayPwdView;
import io.reactivex.disposables.Disposable;
import app.di.ApiClient;
import app.di.RequestUtil;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import api.AccountApi;
import api.BankUrlApi;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import tracking.SensorsTracker;
import wechatshare.WeChatShare;

/**
 * 首页/购物条目跳转统一入口。
 */
public class JumpRouter {

    /**
     * 可直接在首页跳转的页面名称集合，作为名称型路由的白名单。
     */
    public static Set<String> knownPages = new HashSet<>();
    static{
        // Matching against this set is case-sensitive. Some names here, such as "myOrder" or
        // "subHome", get no code in resolveNamedPageTarget and no special branch in
        // handleNamedTarget, so they reach dispatchNamedPage's default case after the login check
        // and open nothing.
        knownPages.add("account");
        knownPages.add("myAssets");
        knownPages.add("bindCard"); //绑定卡券
        knownPages.add("bindWelfareVoucher"); //绑定福利券
        knownPages.add("accountRecord"); //交易记录
        knownPages.add("customerCare"); //客服
        // Both spellings are listed because the HashSet lookup and the string switch in
        // resolveNamedPageTarget both compare case-sensitively.
        knownPages.add("CustomerCare"); //客服
        knownPages.add("codePay"); //支付码
        knownPages.add("changeCompany"); //切换单位
        knownPages.add("switchBusinesses");
        knownPages.add("myOrder");
        knownPages.add("subHome");
        knownPages.add("classify");
        knownPages.add("merchantList");
        knownPages.add("merchantMap");
        knownPages.add("myEquity");
        knownPages.add("rights");
        knownPages.add("merchantPage");
        knownPages.add("shippingAddress"); // 收货地址
        knownPages.add("physicalCardOrders"); // 实体卡订单
        knownPages.add("recharge"); // 充值
        knownPages.add("personalSetting"); // 个人设置
        knownPages.add("historicalOrders");
        knownPages.add("membershipCard");
        knownPages.add("redEnvelope");
        knownPages.add("coupon");
        knownPages.add("memberRights");
        knownPages.add("memberCenter");
        knownPages.add("becomeVip");
        knownPages.add("codePayEfun");
        knownPages.add("millionEmployeesAnnualTicket");
        knownPages.add("bankAccountSetting");//银行账户设置
        knownPages.add("merchantDetail");
        knownPages.add("returnHome"); //回到首页
        knownPages.add("openLynx");
        knownPages.add("login");
        knownPages.add("identify");
    }

    /**
     * Holds the two query parameters read from an open-access link. Either field may be null or
     * blank, but parseOpenAccessUrl never builds one with both blank.
     */
    private static class OpenAccessParams {
        String appKey;
        String targetUrl;

        OpenAccessParams(String appKey, String targetUrl) {
            this.appKey = appKey;
            this.targetUrl = targetUrl;
        }
    }

    /**
     * Returns true once the link has been recognised and handed to the open-access request, which
     * tells the caller to stop routing. Returns false for an empty URL or one without the
     * open-access path, and then makes no request.
     */
    private static boolean tryOpenAccessUrl(Context context, String rawUrl) {
        if (StringHelper.isNullOrEmpty(rawUrl)) {
            return false;
        }
        OpenAccessParams params = parseOpenAccessUrl(rawUrl);
        if (params != null) {
            openWebWithOpenAccess(context, rawUrl, params.appKey, params.targetUrl);
            return true;
        }
        return false;
    }

    private static OpenAccessParams parseOpenAccessUrl(String url) {
        if (StringHelper.isNullOrEmpty(url)) {
            return null;
        }
        if (!url.contains("/pages/openAccess")) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            String appKey = uri.getQueryParameter("appKey");
            String targetUrl = uri.getQueryParameter("targetUrl");
            // Rejects the link only when both values are blank, so "?appKey=k" alone still yields
            // params with a null targetUrl.
            if (!StringHelper.isNotBlank(appKey) && !StringHelper.isNotBlank(targetUrl)) {
                return null;
            }
            return new OpenAccessParams(appKey, targetUrl);
        } catch (Exception e) {
            Log.e("JumpNative", "解析开放访问URL失败: " + e.getMessage());
        }
        return null;
    }

    /**
     * Asks OpenAccessPresenter for an access query string, then attaches a view whose
     * onUrlReceived opens the page. Loading and error callbacks are empty, so a failed request
     * opens nothing and shows no message.
     */
    private static void openWebWithOpenAccess(Context context, String url,
                                              String appKey, String targetUrl) {
        if (context == null) return;

        OpenAccessPresenter presenter = new OpenAccessPresenter();
        presenter.getOpenAccess(appKey, targetUrl);

        presenter.attachView(new OpenAccessView() {
            @Override
            public void hideLoading() {}

            @Override
            public void showLoading(String msg) {}

            @Override
            public void onUrlReceived(String str) {
                if (str != null && context != null) {
                    String baseUrl = url.contains("?")
                        ? url.substring(0, url.indexOf("?"))
                        : url;
                    String webUrl = baseUrl + "?" + str;
                    UiUtils.startWebActivity(context, WebActivity.class, webUrl);
                }
            }

            @Override
            public void showError(String msg) {}
        });
    }


    /**
     * Returns null when the link or its type is null, and then handleJump ignores the item.
     * menusDTO itself must be non-null. Types 0 and 5 become named targets ("0"), 1 a custom
     * config ("1"), 2, 6 and 7 a remote URL ("2"), 3 a shop set ("3") and 4 an aggregate link
     * ("4").
     */
    public static HomeItemDat convertMenuLink(DecorateVipItem.Config.MenusDTO.LinkType menusDTO){
        HomeItemDat homeItemDat = null;
        if (menusDTO.link!=null && menusDTO.link.type!=null) {
            homeItemDat = new HomeItemDat();
            switch (menusDTO.link.type){
                case 0:
                    homeItemDat.setHrefUrl(menusDTO.link.url);
                    homeItemDat.setJumpType("0");
                    break;
                case 1:
                    // String concatenation turns the value into text, because openCustomConfig
                    // later reads hrefUrl as the custom page id.
                    homeItemDat.setHrefUrl(menusDTO.link.value+"");
                    homeItemDat.setJumpType("1");
                    break;
                case 2:
                // Types 6 and 7 collapse into "2", so openRemoteUrl does not force login for them
                // up front.
                case 6:
                case 7:
                    homeItemDat.setHrefUrl(menusDTO.link.url);
                    homeItemDat.setJumpType("2");
                    break;
                case 3:
                    HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                    shopSet.setH5Url(menusDTO.link.url);
                    shopSet.setTitle(menusDTO.link.name);
                    if(!StringHelper.isNullOrEmpty(menusDTO.link.uniPath)){
                        shopSet.setUniPath(menusDTO.link.uniPath);
                    }
                    // selectionType later becomes the tag in requestDynamicUrl when the shop set
                    // has no uniPath and no h5Url.
                    shopSet.setSelectionType(menusDTO.link.collectType);
                    homeItemDat.setJumpType("3");
                    homeItemDat.setShopSet(shopSet);
                    break;
                case 4:
                    homeItemDat.setAggregateLink(menusDTO.link.getAggregateLink());
                    homeItemDat.setJumpType("4");
                    break;
                case 5://跳到分类
                    homeItemDat.setHrefUrl("classify");
                    homeItemDat.setJumpType("0");
                    break;
                // Any other type keeps its number as the jump type unless a uniPath exists. Type
                // 10 without a uniPath becomes "10" (remote URL, login required). Type 10 with
                // uniPath "pages/x" becomes "3" with a ShopSet that holds only the uniPath, which
                // openUniPathOrWeb then opens.
                default:
                    homeItemDat.setHrefUrl(menusDTO.link.url);
                    String jumpType = String.valueOf(menusDTO.link.type);
                    if(!StringHelper.isNullOrEmpty(menusDTO.link.uniPath)){
                        HomeItemDat.ShopSet shopSet1 = new HomeItemDat.ShopSet();
                        shopSet1.setUniPath(menusDTO.link.uniPath);
                        homeItemDat.setShopSet(shopSet1);
                        jumpType = "3";
                    }
                    homeItemDat.setJumpType(jumpType);
                    break;
            }
        }
        return homeItemDat;
    }

    /**
     * Same mapping as convertMenuLink, but for the v3 link model. It returns null only when
     * accriLink is null, and getData() must return a non-null LinkData.
     */
    public static HomeItemDat convertDataLink(HomeItemDatLink accriLink) {
        HomeItemDat homeItemDat = null;
        if (accriLink != null) {
            homeItemDat = new HomeItemDat();
            LinkData data = accriLink.getData();
            switch (data.getType()) {
                case 0:
                    homeItemDat.setHrefUrl(data.getUrl());
                    homeItemDat.setJumpType("0");
                    break;
                case 1:
                    // Unlike convertMenuLink, the custom config id for type 1 is taken from the
                    // url field here.
                    homeItemDat.setHrefUrl(data.getUrl()+"");
                    homeItemDat.setJumpType("1");
                    break;
                case 2:
                case 6:
                case 7:
                    homeItemDat.setHrefUrl(data.getUrl());
                    homeItemDat.setJumpType("2");
                    break;
                case 3:
                    HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                    shopSet.setH5Url(data.getUrl());
                    shopSet.setTitle(data.getName());
                    if (!StringHelper.isNullOrEmpty(data.getUniPath())) {
                        shopSet.setUniPath(data.getUniPath());
                    }
                    shopSet.setSelectionType(data.getCollectType());
                    homeItemDat.setJumpType("3");
                    homeItemDat.setShopSet(shopSet);
                    break;
                case 4:
                    homeItemDat.setAggregateLink(data.getAggregateLink());
                    homeItemDat.setJumpType("4");
                    break;
                case 5://跳到分类
                    homeItemDat.setHrefUrl("classify");
                    homeItemDat.setJumpType("0");
                    break;
                default:
                    homeItemDat.setHrefUrl(data.getUrl());
                    // For example, type 9 gives jump type "9", which handleJump treats as a named
                    // target, the same as "0".
                    String jumpType = String.valueOf(data.getType());
                    if (StringHelper.isNotBlank(data.getUniPath())) {
                        HomeItemDat.ShopSet shopSet1 = new HomeItemDat.ShopSet();
                        shopSet1.setUniPath(data.getUniPath());
                        homeItemDat.setShopSet(shopSet1);
                        jumpType = "3";
                    }
                    homeItemDat.setJumpType(jumpType);
                    break;
            }
        }
        return homeItemDat;
    }

    /**
     * Asks for one rights-scenery entry and uses the reported total to choose the target. Above 1
     * opens the equity pager, exactly 1 opens that entry's shop URL in a web page, and 0 or less
     * shows the annual-ticket dialog. Request errors are ignored.
     */
    public static void openEquityRights(final Context context) {
        if (context == null) return;
        requestRightsScenery(new ResultCallback<EquityList>() {
            @Override
            public void beforeRequest(Disposable s) {
            }

            @Override
            public void onSuccess(EquityList t) {
                int total = t.getTotal();
                if (total > 1) {
                    Intent intent = new Intent(context, EquityPagerActivity.class);
                    intent.putExtra("packageType", "RIGHTS_SCENERY");
                    context.startActivity(intent);
                } else if (total == 1) {
                    // Relies on the list holding the entry that the total of 1 reports.
                    Equity equity = t.getList().get(0);
                    UiUtils.startWebActivity(context, WebActivity.class, equity.getShopUrl());
                } else {
                    showMillionDialog(context);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 显示年票活动弹框，点击按钮进入专属页面
     */
    public static void showMillionDialog(Context context) {
        // An Activity is required because the show step checks whether it is finishing or
        // destroyed. Any other Context returns without showing anything.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Dialog dialog = new Dialog(context, R.style.DialogStyleCover);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_million_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Button ivMillionButton = dialog.findViewById(R.id.iv_million_button);
        Button ivCloseBtn = dialog.findViewById(R.id.iv_close_btn);

        // Starts the fixed custom Lynx page before dismissing, so the dialog closes only after the
        // next screen has been requested.
        ivMillionButton.setOnClickListener(v -> {
            Intent intent = new Intent(context, LynxActivity.class);
            intent.putExtra("path", "/custom");
            intent.putExtra("customId", "762");
            context.startActivity(intent);
            dialog.dismiss();
        });

        ivCloseBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Dims the screen behind to 70%, centres the dialog vertically at its content width, and
        // clears the window background so that only the layout's own drawing shows.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }

        // Showing a dialog for an activity that is finishing or destroyed fails in Android, so the
        // show is skipped in that state.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Requests page 1 with page size 1, state 1 and the rights-scenery package type, sends it as
     * JSON, maps the response through ResponseMapper and delivers the result to the callback on
     * the schedulers set by RxSchedulers.
     */
    static void requestRightsScenery(final ResultCallback<EquityList> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 1);
        params.put("state", 1);
        params.put("packageType", "RIGHTS_SCENERY");
        String json = RequestUtil.buildRequestWithMap(254, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiClient.getInstance()
            .getService()
            .fetchEquityList(requestBody)
            .map(new ResponseMapper<>())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 打开开户弹框
     */
    public static void showOpenAccountDialog(FragmentActivity activity, String key) {
        // Tapping cancel or closing the dialog both still open the payment code page with the
        // given key. Only confirm starts the open-account flow, which opens OpenToastActivity with
        // the returned account-opening URL.
        CommonAlertFragment commonAlertFragment = CommonAlertFragment.newInstance("未开通银行账户，请完成开户", "温馨提示", "取消", "立即开户");
        commonAlertFragment.showDialog(activity.getSupportFragmentManager(), "common_alert");
        commonAlertFragment.setCloseListener(() -> {
            Intent intent = new Intent(activity, CreateCodeAcitivity.class);
            intent.putExtra("key", key);
            activity.startActivity(intent);
        });
        commonAlertFragment.setAgreeListener(new CommonAlertFragment.AgreeListener() {
            @Override
            public void onCancel() {
                Intent intent = new Intent(activity, CreateCodeAcitivity.class);
                intent.putExtra("key", key);
                activity.startActivity(intent);
            }
            @Override
            public void onConfirm(String str) {
                // A new presenter is created for each confirm. The scH5Open request is issued
                // before the view is attached, and the URL arrives through onOpenAccountUrl.
                // Errors are shown as a toast.
                BankSignPresenter presenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getService()));
                presenter.scH5Open();
                presenter.attachView(new BankSignView() {
                    @Override
                    public void hideLoading() {
                    }

                    @Override
                    public void showLoading(String msg) {
                    }

                    @Override
                    public void onOpenAccountUrl(BankUrl bankUrl) {
                        Intent intent = new Intent(activity, OpenToastActivity.class);
                        intent.putExtra("whereFrom", 445);
                        intent.putExtra("url", bankUrl.getOpenAcctUrl());
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onActiveUrl(BankUrl bankUrl) {
                    }

                    @Override
                    public void onSerialReceived(PhoneSerial serial) {
                    }

                    @Override
                    public void showSignSuccess(AccountId accountId) {
                    }

                    @Override
                    public void showSignFail(String msg) {
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }


    /**
     * 显示未激活银行账户弹框
     */
    public static void showActivateBankDialog(FragmentActivity activity, String key) {
        // Close and cancel do nothing here. Confirm passes the dialog's string to scH5Activate,
        // and the returned activation URL opens in WebActivity.
        CommonAlertFragment commonAlertFragment = CommonAlertFragment.newInstanceWithActive("银行账户未激活，请激活", true, "温馨提示", "取消", "立即激活");
        commonAlertFragment.show(activity.getSupportFragmentManager(), "common_alert");

        commonAlertFragment.setCloseListener(new CommonAlertFragment.CloseListener() {
            @Override
            public void onClose() {
            }
        });

        commonAlertFragment.setAgreeListener(new CommonAlertFragment.AgreeListener() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onConfirm(String str) {
                BankSignPresenter presenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getService()));
                presenter.scH5Activate(str);
                presenter.attachView(new BankSignView() {
                    @Override
                    public void hideLoading() {
                    }

                    @Override
                    public void showLoading(String msg) {
                    }

                    @Override
                    public void onSerialReceived(PhoneSerial serial) {
                    }

                    @Override
                    public void showSignSuccess(AccountId accountId) {
                    }

                    @Override
                    public void onActiveUrl(BankUrl bankUrl) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", bankUrl.getActiveUrl());
                        intent.putExtra("whereFrom", 446);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onOpenAccountUrl(BankUrl openAcctUrl) {
                    }

                    @Override
                    public void showSignFail(String msg) {
                    }

                    @Override
                    public void showError(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }


    /**
     * 显示未开通银行账户小额免密弹框
     */
    public static void showOpenNoPasswordDialog(FragmentActivity activity, String key) {
        // Confirm opens the bank signing screen. Close and cancel only dismiss.
        CommonAlertFragment commonAlertFragment = CommonAlertFragment.newInstance("银行账户未开通小额免密支付，请开通", "温馨提示", "取消", "开通免密");
        commonAlertFragment.show(activity.getSupportFragmentManager(), "common_alert");

        commonAlertFragment.setCloseListener(new CommonAlertFragment.CloseListener() {
            @Override
            public void onClose() {
            }
        });

        commonAlertFragment.setAgreeListener(new CommonAlertFragment.AgreeListener() {
            @Override
            public void onCancel(){}
            @Override
            public void onConfirm(String str) {
                UiUtils.startActivity(activity, BankSignActivity.class);
            }
        });
    }


    /**
     * 打开h5
     */
    private static void openH5Url(Context context, String data, HomeItemDat item, HomeItemDat.ShopSet shopSet) {
        // Open-access links are routed before the title is appended, so they are opened without a
        // title parameter. The caller must pass a non-null shopSet.
        if (tryOpenAccessUrl(context, data)) {
            return;
        }
        data = appendTitle(data, shopSet.getTitle());
        Intent intent = buildWebIntent(context, data, item, shopSet);
        context.startActivity(intent);
    }

    /**
     * 选择小店门店
     */
    private static void openMerchant(Context context, HomeItemDat item) {
        // An exact "merchantMap" opens the map page. "merchantList" and "merchantPage" open the
        // list intent, which also carries the banner when there is one. Both kinds of intent carry
        // the shop set.
        HomeItemDat.ShopSet shopSet = item.getShopSet();
        if (item.getHrefUrl().equals("merchantMap")) {
            Intent merIntent = new Intent(context, StoresMapLynxActivity.class);
            merIntent.putExtra("shopSet", shopSet);
            context.startActivity(merIntent);
        } else {
            Intent merIntent = buildMerchantListIntent(context, item);
            if (item.getMerchantBanner() != null) {
                merIntent.putExtra("merchantBanner", item.getMerchantBanner());
            }
            merIntent.putExtra("shopSet", shopSet);
            context.startActivity(merIntent);
        }
    }

    /**
     * A bindCustomId that parses to a positive int, such as "12", opens custom page 12. Values
     * like "0" or "-3", and text that is not a number (logged), fall back to the plain merchant
     * list page.
     */
    private static Intent buildMerchantListIntent(Context context, HomeItemDat item) {
        if (StringHelper.isNotBlank(item.getBindCustomId())) {
            try {
                int customId = Integer.parseInt(item.getBindCustomId());
                if (customId > 0) {
                    Intent intent = new Intent(context, LynxActivity.class);
                    intent.putExtra("path", "/custom");
                    intent.putExtra("customId", item.getBindCustomId());
                    return intent;
                }
            } catch (NumberFormatException e) {
                Log.e("JumpNative", "解析 customId 失败: " + e.getMessage());
            }
        }

        Intent intent = new Intent(context, LynxActivity.class);
        intent.putExtra("path", "/merchant-list");
        return intent;
    }

    /**
     * The cover image and its timestamp are added only when the item's transition display flag is
     * set. Otherwise the web page gets only the type, the item name as title, and the URL.
     */
    private static Intent buildWebIntent(Context context, String data, HomeItemDat item, HomeItemDat.ShopSet shopSet) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", shopSet.getSelectionSupplierType());
        intent.putExtra("title", item.getName());
        intent.putExtra("url", data);
        if (item.isTransitionShow()) {
            intent.putExtra("coverImg", item.getTransitionUrl());
            intent.putExtra("time", item.getTransitionTimestamp());
        }
        return intent;
    }



    /**
     * Order matters: tel: and mp: links are checked before the general login gate, so they open
     * without login unless requireLogin is true. Every other link needs login, then the
     * open-access check, and finally a plain web page. With requireLogin true, all links need
     * login.
     */
    private static void openRemoteUrl(Context context, HomeItemDat homeItemDat, boolean requireLogin) {
        if (requireLogin && !LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(context, LoginActivity.class);
            return;
        }
        String data = homeItemDat.getHrefUrl();
        if (StringHelper.isNullOrEmpty(data)) {
            return;
        }
        if (openTelDial(context, data)) {
            return;
        }
        if (openMiniProgram(context, data)) {
            return;
        }
        if (!LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(context, LoginActivity.class);
            return;
        }
        if (tryOpenAccessUrl(context, data)) {
            return;
        }
        UiUtils.startWebActivity(context, WebActivity.class, data);
    }

    /**
     * Checks run in order: real-name verification, then bank account opened, activated (face) and
     * signed. The first one that fails shows its screen or dialog, and the code page opens only
     * when all pass. getBankInfo must return non-null. A whereFrom of 0 and a blank itemId or from
     * add no extra.
     */
    public static void handleCodePay(
            FragmentActivity activity,
            String key,
            int whereFrom,
            String from,
            String itemId,
            HomeItemDat homeItemDat) {
        if (!UserDataUtils.isRealNameAuthed()) {
            UiUtils.startActivity(activity, IdentifyInputActivity.class);
            return;
        }

        BankInfo bankInfo = UserDataUtils.getBankInfo();
        if (!bankInfo.isOpen()) {
            showOpenAccountDialog(activity, key);
        } else if (!bankInfo.isFace()) {
            showActivateBankDialog(activity, key);
        } else if(!bankInfo.isSign()){
            showOpenNoPasswordDialog(activity, key);
        }else{
            Intent intent = new Intent(activity, CreateCodeAcitivity.class);
            intent.putExtra("key", key);
            if (whereFrom != 0) intent.putExtra("whereFrom", whereFrom);
            if (StringHelper.isNotBlank(itemId)) intent.putExtra("itemId", itemId);
            // An H5 page's code value (JS startCodePay, whereFrom 11) is the EquityCode JSON.
            if (StringHelper.isNotBlank(from)) intent.putExtra("json", from);
            EquityCode scan = null;
            // The QR button and H5 pages pass no homeItemDat. An equity code is attached only when
            // the shop set has a businessType above 0.
            HomeItemDat.ShopSet shopSet = homeItemDat == null ? null : homeItemDat.getShopSet();
            if (shopSet != null) {
                int businessType = 0;
                String equityCode = null;
                businessType = shopSet.getBusinessType();
                equityCode = shopSet.getEquityCode();
                if (businessType > 0) {
                    scan = new EquityCode();
                    scan.setBusinessType(businessType);
                    scan.setEquityCode(equityCode);
                }
            }
            // Intent extras with the same key are overwritten, so an equity code replaces any
            // earlier json from the caller and sets whereFrom to 11. For a shop set with
            // businessType 2, json becomes the serialized EquityCode.
            if (scan != null) {
                intent.putExtra("json", GsonUtils.toJson(scan));
                intent.putExtra("whereFrom", 11);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Negative targets are opened before the login check, so they work while logged out. The -1
     * returned for an unmapped name is not among them, so it needs login and then matches no case.
     */
    private static void dispatchNamedPage(FragmentActivity activity, String key, String data,
        HomeItemDat homeItemDat) {
        if (activity == null) {
            return;
        }

        int target = resolveNamedPageTarget(key);
        if (target == -99) {
            Intent intent = new Intent(activity, BindWelfareCardActivity.class);
            activity.startActivity(intent);
            return;
        }

        if (target == -2) {
            Intent intent = new Intent(activity, VipEquityPagerActivity.class);
            // The only caller for this target passes the text of an int it has already parsed, so
            // this parse gets a decimal string.
            intent.putExtra("index", Integer.parseInt(data));
            activity.startActivity(intent);
            return;
        }

        if (target == -3) {
            Intent intent = new Intent(activity, ClassifyActivity.class);
            intent.putExtra("id", data);
            activity.startActivity(intent);
            return;
        }

        if (target == -4) {
            // The click is tracked with the page key before the customer-service screen is opened.
            SensorsTracker.trackClick("other", "0", key, "客服");
            CustomerServiceManager.getInstance().openCustomerService(activity,
                    activity.getString(R.string.app_name) );
            return;
        }

        if (target == -5) {
            Intent intent = new Intent(activity, TabActivity.class);
            activity.startActivity(intent);
            return;
        }

        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(activity, LoginActivity.class);
            return;
        }

        switch (target) {
            case 0:
            // Both code-pay names use whereFrom 0 and pass no item id or json, so only the key and
            // any shop-set equity code reach the code page.
            case 16:
            handleCodePay(activity, key, 0, null, null, homeItemDat);
                break;

            case 1:
                if (!LoginStateUtils.isLoggedIn()) {
                    UiUtils.startActivity(activity, LoginActivity.class);
                    return;
                }
                UiUtils.startActivity(activity, MyCouponPagerActivity.class);
                break;

            case 2:
                UiUtils.startActivity(activity, BankSettingListActivity.class);
                break;

            case 5:
            case 3:
                Intent intent = new Intent(activity, ElectricAccountActivity.class);
                activity.startActivity(intent);
                break;

            case 4:
            case 6:
                UiUtils.startActivity(activity,EquityPagerActivity.class);
                break;
            case 7:
                intent = new Intent(activity, MyRecordActivity.class);
                intent.putExtra("itemId", "-1");
                activity.startActivity(intent);
                break;
            case 8:
            case 11:
                intent = new Intent(activity, VipCenterActivity.class);
                activity.startActivity(intent);
                break;
            case 9:
                // The recharge page opens only when the stored flag is exactly 1. Any other value
                // does nothing.
                if(UserDataUtils.getShowRecharge()!=1){
                    return;
                }
                UiUtils.startActivity(activity, RechargeActivity.class);
                break;
            case 10:
                //跳转web
                if (UserDataUtils.getSaasUrl() != null) {
                    UiUtils.startWebActivity(activity, WebActivity.class, UserDataUtils.getSaasUrl().getCardOrderList());
                }
                break;
            case 12:
                UiUtils.startActivity(activity,IdentifyInputActivity.class);
                break;
            case 13:
            case 15:
                // The company picker is given the stored company list and the current company id
                // to select.
                FragmentManager fragmentManager=  activity.getSupportFragmentManager();
                SelectCompanyDialog dialog = SelectCompanyDialog.newInstance(UserDataUtils.getCompanyList(),UserDataUtils.getCompanyId());
                dialog.show(fragmentManager, "SelectCompanyDialog");
                break;
            case 14:
                if (!LoginStateUtils.isLoggedIn()) {
                    UiUtils.startActivity(activity, LoginActivity.class);
                    return;
                }
                // The red-bag amount is read from preferences and passed on as an extra. It is not
                // fetched here.
                int rpAmount = PrefsHelper.getInstance().getInt("redBagRpAmount");
                intent = new Intent(activity, RedBagInfoActivity.class);
                intent.putExtra("rpAmount", rpAmount);
                activity.startActivity(intent);
                break;
            case 17:
                if (UserDataUtils.getSaasUrl() != null) {
                    UiUtils.startWebActivity(activity, WebActivity.class, UserDataUtils.getSaasUrl().getH5PersonalAddress());
                }
                break;
            case 18:
                // Opens the stored authorisation URL only when it is not blank.
                String ygflhAuthUrl = PrefsHelper.getInstance().getString("ygflhAuthUrl");
                if (StringHelper.isNotBlank(ygflhAuthUrl)) {
                    UiUtils.startWebActivity(activity, WebActivity.class, ygflhAuthUrl);
                }
                break;
            case 19:
                UiUtils.startActivity(activity, SafeCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 将页面名称映射为分发编号；负数为无需登录即可打开的页面。
     */
    private static int resolveNamedPageTarget(String key) {
        // Maps a page name to the code that dispatchNamedPage switches on. A null key would throw
        // in a Java string switch, but callers pass whitelisted names or "memberRights". Names not
        // listed return -1. No name maps to 11, so that case in dispatchNamedPage is reached by no
        // name here.
        switch (key) {
            case "codePayEfun":
                return 0;
            case "coupon":
                return 1;
            case "bankAccountSetting":
                return 2;
            case "myAssets":
                return 3;
            case "myEquity":
                return 4;
            case "account":
                return 5;
            case "rights":
                return 6;
            case "bindCard":
            case "bindWelfareVoucher":
                return -99;
            case "memberRights":
                return -2;
            case "classify":
                return -3;
            case "customerCare":
            case "CustomerCare":
                return -4;
            case "returnHome":
                return -5;
            case "accountRecord":
                return 7;
            case "memberCenter":
            case "becomeVip":
                return 8;
            case "recharge":
                return 9;
            case "physicalCardOrders":
                return 10;
            case "identify":
                return 12;
            case "changeCompany":
                return 13;
            case "redEnvelope":
                return 14;
            case "switchBusinesses":
                return 15;
            case "codePay":
                return 16;
            case "shippingAddress":
                return 17;
            case "historicalOrders":
                return 18;
            case "personalSetting":
                return 19;
            default:
                return -1;
        }
    }

    /**
     * Acts only when hrefUrl is exactly "millionEmployeesAnnualTicket". A logged-out user gets the
     * login page with a referr extra instead of the rights lookup.
     */
    private static void openAnnualTicket(Context context, HomeItemDat homeItemDat) {
        if (!"millionEmployeesAnnualTicket".equals(homeItemDat.getHrefUrl())) {
            return;
        }
        if (!LoginStateUtils.isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("referr", "RIGHTS_SCENERY");
            context.startActivity(intent);
            return;
        }
        openEquityRights(context);
    }

    /**
     * The protocol prefix picks the target: one starting with "http" (including "https") opens url
     * in WebActivity, and one starting with "mp" launches a mini program using the content's app
     * id. A null or other protocol, or a missing aggregate link, content or app, does nothing.
     */
    private static void openAggregateLink(Context context, HomeItemDat homeItemDat) {
        HomeItemDat.AggregateLink aggregateLink = homeItemDat.getAggregateLink();
        if (aggregateLink == null) return;
        HomeItemDat.AggregateLink.AggregateLinkItem content = aggregateLink.getContent();
        if (content == null || content.getApp() == null) return;
        String protocol = content.getApp().getProtocol();
        String url = content.getApp().getUrl();
        if (protocol != null && protocol.startsWith("http")) {
            UiUtils.startWebActivity(context, WebActivity.class, url);
        } else if (protocol != null && protocol.startsWith("mp")) {
            WeChatShare.from(context)
                    .setAppId(TrackConstants.APP_ID)
                    .launchMiniProgram(url, content.getApp().getAppId());
        }
    }

    private static boolean openMiniProgram(Context context, String url) {
        if (url.indexOf("mp:") != 0) {
            return false;
        }
        try {
            url = url.substring(url.indexOf("//")).replace("//", "");
            String appId = url.substring(0, url.indexOf("/"));
            url = url.substring(url.indexOf("/"));
            WeChatShare.from(context).setAppId(TrackConstants.APP_ID).launchMiniProgram(url, appId);
            return true;
        } catch (Exception e) {
            Log.e("JumpNative", "打开小程序失败: " + e.getMessage());
            return false;
        }
    }

    private static boolean openTelDial(Context context, String url) {
        if (url.indexOf("tel:") != 0) {
            return false;
        }
        url = url.replace("/", "");
        Uri number = Uri.parse(url);
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        callIntent.setData(number);
        context.startActivity(callIntent);
        return true;
    }

    private static String appendTitle(String data, String title) {
        if (StringHelper.isNullOrEmpty(title)) {
            return data;
        }
        return data + (data.contains("?") ? "&title=" : "?title=") + title;
    }

    /**
     * hrefUrl must be non-null, since it is compared before any check. "login" in any letter case
     * sends a logged-out user to login. Any hrefUrl containing "memberRights" is handled before
     * the whitelist. Other names must be in knownPages exactly, then go to the classify, merchant,
     * merchant-detail or Lynx branches, or to dispatchNamedPage with empty data.
     */
    private static void handleNamedTarget(FragmentActivity activity, HomeItemDat homeItemDat) {
        if (homeItemDat.getHrefUrl().equalsIgnoreCase("login") && !LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(activity, LoginActivity.class);
            return;
        }
        String data;
        if (StringHelper.isNotBlank(homeItemDat.getHrefUrl()) && homeItemDat.getHrefUrl().contains("memberRights")) {
            data = homeItemDat.getHrefUrl();
            String[] split = data.split("#");
            // "memberRights#2" gives index 2. "memberRights" or "a#b#c" gives 0. A non-numeric
            // suffix such as "#x" throws NumberFormatException, which is not caught here.
            int index = split.length == 2 ? Integer.parseInt(split[1]) : 0;
            dispatchNamedPage(activity, "memberRights", String.valueOf(index), homeItemDat);
            return;
        }
        if (!knownPages.contains(homeItemDat.getHrefUrl())) {
            return;
        }
        data = homeItemDat.getHrefUrl();
        if (data.equalsIgnoreCase("classify")) {
            // The classify id is passed as text and becomes ClassifyActivity's "id" extra.
            dispatchNamedPage(activity, data, String.valueOf(homeItemDat.getClassifyId()), homeItemDat);
        } else if (data.equalsIgnoreCase("merchantList")
                || data.equalsIgnoreCase("merchantPage")
                || data.equalsIgnoreCase("merchantMap")) {
            openMerchant(activity, homeItemDat);
        } else if (data.equalsIgnoreCase("merchantDetail")) {
            openMerchantDetail(activity, homeItemDat);
        } else if (data.equalsIgnoreCase("openLynx")) {
            openOptLynx(activity, homeItemDat);
        } else {
            dispatchNamedPage(activity, data, "", homeItemDat);
        }
    }

    /**
     * Passes the item's opt string unchanged as the Lynx page's jsonData.
     */
    private static void openOptLynx(Context context, HomeItemDat homeItemDat) {
        Intent intent = new Intent(context, LynxActivity.class);
        intent.putExtra("path", "common");
        intent.putExtra("jsonData", homeItemDat.getOpt());
        context.startActivity(intent);
    }

    /**
     * opt must be JSON with a non-empty storeId, otherwise nothing opens. optString returns "" for
     * a missing key, so {"storeId":"s1"} opens the detail page with empty selectionCodes, cityName
     * and cityId. Malformed JSON is logged and nothing opens.
     */
    private static void openMerchantDetail(Context context, HomeItemDat homeItemDat) {
        String opt = homeItemDat.getOpt();
        if (StringHelper.isNullOrEmpty(opt)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(opt);
            String storeId = jsonObject.optString("storeId");
            if (StringHelper.isNullOrEmpty(storeId)) {
                return;
            }
            String selectionCodes = jsonObject.optString("selectionCodes");
            String cityName = jsonObject.optString("cityName");
            String cityId = jsonObject.optString("cityId");
            ShopVO shopVO = new ShopVO();
            shopVO.setStoreId(storeId);
            Intent intent = new Intent(context, LynxActivity.class);
            intent.putExtra("path", "/merchant-detail");
            intent.putExtra("bean", shopVO);
            intent.putExtra("selectionCodes", selectionCodes);
            intent.putExtra("cityName", cityName);
            intent.putExtra("cityId", cityId);
            context.startActivity(intent);
        } catch (JSONException e) {
            Log.e("JumpNative", "解析商户详情参数失败: " + e.getMessage());
        }
    }

    /**
     * The phone-recharge path is the only one checked for login here. Every other non-empty URL is
     * passed to MiniProgramUtils as is.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || StringHelper.isNullOrEmpty(url)) {
            return;
        }
        // 话费充值页需先登录
        if (url.contains("/pages-scene/phone-recharge/index") && !LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(context, LoginActivity.class);
            return;
        }
        MiniProgramUtils.openMiniProgram(context, url);
    }

    /**
     * Priority: the item's uniPath, then (with no shop set) a non-blank hrefUrl as a web page,
     * then the shop set's uniPath, then its h5Url. Only when none of these apply does it request a
     * URL from the server.
     */
    private static void openUniPathOrWeb(Context context, HomeItemDat homeItemDat) {
        String data;
        if (StringHelper.isNotBlank(homeItemDat.getUniPath())) {
            openUrl(context, homeItemDat.getUniPath());
            return;
        }
        HomeItemDat.ShopSet shopSet = homeItemDat.getShopSet();
        if (shopSet == null) {
            data = homeItemDat.getHrefUrl();
            if (StringHelper.isNotBlank(data)) {
                UiUtils.startWebActivity(context, WebActivity.class, data);
            }
            return;
        }

        if (StringHelper.isNotBlank(shopSet.getUniPath())) {
            openUrl(context, shopSet.getUniPath());
            return;
        }

        data = shopSet.getH5Url();
        if (StringHelper.isNotBlank(data)) {
            openH5Url(context, data, homeItemDat, shopSet);
        } else {
            requestDynamicUrl(context, homeItemDat, shopSet);
        }
    }

    /**
     * An empty hrefUrl shows a toast, because it serves as the custom page id.
     */
    private static void openCustomConfig(Context context, HomeItemDat homeItemDat) {
        String data = homeItemDat.getHrefUrl();
        if (StringHelper.isNullOrEmpty(data)) {
            ToastUtils.show("未识别到正确的配置id");
            return;
        }
        Intent intent = buildCustomIntent(context, homeItemDat);
        context.startActivity(intent);
    }

    /**
     * A name containing the first marketplace keyword sets type "TMV2", and one containing the
     * second sets "VIP". If both appear, "VIP" wins because it is checked last. With no match, no
     * type extra is added.
     */
    private static Intent buildCustomIntent(Context context, HomeItemDat homeItemDat) {
        Intent intent = new Intent(context, LynxActivity.class);
        intent.putExtra("path", "/custom");
        String type = null;
        if (homeItemDat.getName() != null) {
            if (homeItemDat.getName().contains("天猫")) {
                type = "TMV2";
            }
            if (homeItemDat.getName().contains("唯品会")) {
                type = "VIP";
            }
        }
        intent.putExtra("customId", homeItemDat.getHrefUrl());
        if (type != null) {
            intent.putExtra("type", type);
        }
        return intent;
    }

    /**
     * Identical to jumpToItem. Both only delegate to handleJump.
     */
    public static void jumpTo(FragmentActivity activity, HomeItemDat homeItemDat) {
        handleJump(activity, homeItemDat);
    }

    public static void jumpToItem(FragmentActivity activity, HomeItemDat homeItemDat) {
        handleJump(activity, homeItemDat);
    }

    /**
     * Checks run in order: a null activity, then privacy agreement (posting ClickDisAgree instead
     * of routing, even for a null item), then a null item, the item's own login flag and a null
     * jump type. Jump types "0" and "9" share the named-target handler. Any type not listed, such
     * as "5" or "6", does nothing.
     */
    public static void handleJump(FragmentActivity activity, HomeItemDat homeItemDat) {
        if (activity == null) {
            return;
        }

        if (!HomePrivacyToastActivity.isAgreeProtocol()) {
            RxBus.getInstance().post(new ClickDisAgree());
            return;
        }

        if (homeItemDat == null) {
            return;
        }

        if(homeItemDat.isLogin() && !LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(activity, LoginActivity.class);
            return;
        }

        if (homeItemDat.getJumpType() == null) {
            return;
        }
        switch (homeItemDat.getJumpType()) {
            case "1":
                openCustomConfig(activity, homeItemDat);
                break;
            case "8":
                openAnnualTicket(activity, homeItemDat);
                break;
            case "2":
                openRemoteUrl(activity, homeItemDat, false);
                break;
            case "7":
            case "10":
            case "11":
            case "12":
                openRemoteUrl(activity, homeItemDat, true);
                break;
            case "9":
                handleNamedTarget(activity, homeItemDat);
                break;
            case "3":
                openUniPathOrWeb(activity, homeItemDat);
                break;
            case "4":
                openAggregateLink(activity, homeItemDat);
                break;
            case "0":
                handleNamedTarget(activity, homeItemDat);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a "home" redirect request from the shop set's selection code and selection type. On
     * success a non-blank URL opens: through the geo-privacy check when the supplier type is "GD",
     * otherwise directly in a web page. The supplier type must be non-null at that point. Failures
     * are only logged.
     */
    private static void requestDynamicUrl(Context context, HomeItemDat homeItemDat, HomeItemDat.ShopSet shopSet) {
        HomeItemQuestParam params = new HomeItemQuestParam();
        params.setRedirectType("home");
        HomeItemQuestParam.HomePageDTODTO homePageDTO = new HomeItemQuestParam.HomePageDTODTO();
        homePageDTO.setSelectionCode(shopSet.getSelectionCodes());
        homePageDTO.setTag(shopSet.getSelectionType());
        params.setHomePageDTO(homePageDTO);
        String json = RequestUtil.buildRequest(405, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiClient.getInstance()
                .getService()
                .fetchDynamicUrl(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ResultCallback<String>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        if (StringHelper.isNotBlank(t) && context != null) {
                            if (shopSet.getSelectionSupplierType().equals("GD")) {
                                // The view is attached inside checkGeoPrivacy before
                                // getPayPwdStatus sends the request, so the result reaches
                                // onPayPwdStatus.
                                checkGeoPrivacy(context, t).getPayPwdStatus();
                            } else {
                                context.startActivity(buildWebIntent(context, t, homeItemDat, shopSet));
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Log.e("JumpNative", "获取动态URL失败: " + msg);
                    }
                }));
    }

    /**
     * Returns a presenter whose view opens the URL directly when the geo switch is 1. A missing
     * setting or any other value opens GeoPrivacyToastActivity with the URL in a bundle. The
     * remaining callbacks, including showError, do nothing.
     */
    @NonNull
    private static PayPasswordPresenter checkGeoPrivacy(Context context, String t) {
        PayPasswordPresenter presenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getService()));
        presenter.attachView(new PayPwdView() {

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading(String str) {

            }

            @Override
            public void onPayPwdStatus(PayPwdStatus payPwdStatus) {
                PayPwdStatus.GaoDer geoDer = payPwdStatus.getGeoDer();
                if (geoDer != null && geoDer.getGeoSwitch() == 1) {
                    UiUtils.startWebActivity(context, WebActivity.class, t);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", t);
                    UiUtils.startActivityWithBundle(context, GeoPrivacyToastActivity.class, bundle);
                }
            }

            @Override
            public void showError(String str) {
            }

            @Override
            public void onSettingPwdShown() {

            }

            @Override
            public void onPayLoading() {

            }

            @Override
            public void onBankLoading() {

            }

            @Override
            public void onRechargeSuccess() {

            }

            @Override
            public void onRechargeLoading() {

            }
        });
        return presenter;
    }


}
