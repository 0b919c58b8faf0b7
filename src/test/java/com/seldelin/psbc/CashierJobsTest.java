/*
 * Tests VIP membership and the cashier paths an H5 shop page can start: the plain order cashier,
 * the SaaS cashier for several orders, the new multi-funding cashier and WeChat pay. It also
 * covers the VIP centre, the equity pages and the order records. Each test seeds the server's
 * wallet, cashier and pay-password areas, starts from a logged-in main screen, and drives the
 * screens by view id or text. It checks fund balances in fen, the commands sent, and the
 * javascript: result the web page receives. Calls into window.app are made directly on the
 * AppJsBridge registered with the WebView.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipItem;
import com.seldelin.psbc.mvp.ui.fragment.dialog.VipSuccessAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.newpay.multi.SelectPayActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.saaspay.OrderSaasPayActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipEquityPagerActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipOrderRecordActivity;
import com.seldelin.psbc.mvp.ui.user.vip.fg.BelcomeVipFragment;
import com.seldelin.psbc.mvp.ui.user.vip.fg.VipCenterFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.VipDecorateItemView;

import app.web.js.AppJsBridge;

import org.junit.Test;


import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;


import stubserver.CashierArea;
import stubserver.PayPasswordArea;
import stubserver.WalletArea;

/** VIP membership and the cashier. */
public class CashierJobsTest extends OnPhone {
    /**
     * The pay password set on the server for each loggedIn user; the tests use other six-digit
     * values as wrong passwords.
     */
    private static final String PAY_PASSWORD = "135790";
    /**
     * The item id of the fund loggedIn creates; some tests add funds 12, 21 and 31 beside it.
     */
    private static final int FUND = 11;

    /** A logged-in user at the main screen (as after a login on an earlier start), with a fund and a pay password. */
    private String loggedIn(long fen) throws Exception {
        // The session exists only on the server until the sid and phone are written to prefs
        // below, so the app launches already logged in.
        String sid = server.state.login("13800000001");
        // fen is the balance in cents: loggedIn(8000) holds 80.00.
        fund(sid, FUND, fen);
        server.area(PayPasswordArea.class).setPayPassword(sid, PAY_PASSWORD);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", "13800000001").commit(); // as UserDataUtils.saveUser
        phone.launch().settle();
        return sid;
    }

    /** The user holds a fund with fen on it. */
    private void fund(String sid, int itemId, long fen) {
        // The fund's name is 福利账户 followed by its id, which is the text the SaaS result rows show,
        // e.g. 福利账户12.
        server.area(WalletArea.class).addFund(sid, itemId, "福利账户" + itemId, 1, 1, fen, 0);
    }

    private long balance(String sid, int itemId) {
        return server.area(WalletArea.class).balanceOf(sid, itemId);
    }

    private CashierArea cashier() {
        return server.area(CashierArea.class);
    }

    private String title() {
        // Looks inside title_bar because the result rows hold their own tv_title.
        return ((TextView) phone.find("title_bar").findViewById(R.id.tv_title)).getText().toString();
    }

    private boolean shows(Class<?> fragment) {
        // The fragment must be of the type and also added, so a dismissed dialog fragment no
        // longer counts.
        return ((FragmentActivity) phone.foreground()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isAdded());
    }

    /** The VIP centre, as JumpRouter (memberCenter / becomeVip) and AppJsBridge.openVipUserCenter open it. */
    private void openVipCentre() throws Exception {
        phone.start(new Intent(phone.app(), VipCenterActivity.class)).settle();
    }

    /** Confirms the order on the cashier and types the pay password. */
    private void payOnTheCashier(String password) throws Exception {
        // commit confirms the order, and no tap follows the password: typing it alone leads to the
        // result screen.
        phone.tap("commit").settle();
        phone.type("password_view", password).settle();
    }

    private void becomeVip() throws Exception {
        openVipCentre();
        // fl_open starts the membership order on OrderPayActivity; btn_ok then leaves the result
        // screen for the VIP centre.
        phone.tap("fl_open").settle();
        assertForeground(OrderPayActivity.class);
        payOnTheCashier(PAY_PASSWORD);
        phone.tap("btn_ok").settle();
    }

    // the VIP centre and becoming a member through the cashier

    @Test
    public void nonMemberSeesTheJoinPageWithTheProgrammesPrice() throws Exception {
        loggedIn(0);
        // vipPrice is in fen, so 12800 shows as 128.00; the original price and the 1500 figure are
        // asserted as shown.
        cashier().vipPrice = 12800;
        openVipCentre();
        assertEquals("成为会员", title());
        assertTrue(shows(BelcomeVipFragment.class));
        assertTrue(cmds().contains(168));
        // The amount sits in tv_amount1 inside the tv_price compound view.
        assertEquals("128.00", ((TextView) phone.find("tv_price").findViewById(R.id.tv_amount1)).getText().toString());
        assertEquals("原价199.00元/年", text("tv_origin_price"));
        assertEquals("1500", ((TextView) phone.find("tv_amount").findViewById(R.id.tv_amount1)).getText().toString());
    }

    @Test
    public void savingsCalculator_goesOnWithAnAmountInYuanAndCents() throws Exception {
        loggedIn(0);
        openVipCentre();
        // view_grey opens the savings calculator; 12.5 is accepted because the next step's field
        // appears.
        phone.tap("view_grey").settle();
        phone.type("et_dialog_01", "12.5").settle();
        phone.tap("btn_next").settle();
        assertNotNull(phone.find("et_dialog_02"));
    }

    @Test
    public void becomeVip_paysTheOrderFromTheFundAndShowsTheMemberCentre() throws Exception {
        String sid = loggedIn(20000);
        becomeVip();
        assertForeground(VipCenterActivity.class);
        // The membership costs 9900 fen here and is paid from the only fund.
        assertEquals(20000 - 9900, balance(sid, FUND));
        assertTrue(shows(VipSuccessAlertFragment.class));
        phone.tap("text=进入会员中心").settle();
        assertTrue(!shows(VipSuccessAlertFragment.class));
        // 105 is sent after the last 301, so the user is reloaded after paying and isVip reads the
        // new membership.
        assertTrue("the user is loaded again", cmds().lastIndexOf(105) > cmds().lastIndexOf(301));
        assertTrue(UserDataUtils.isVip());
        assertTrue(shows(VipCenterFragment.class));
        assertEquals("会员中心", title());
        assertTrue(text("tv_vip_date").endsWith("到期"));
    }

    // member home, rights and order records

    @Test
    public void memberHome_rightsOpenThePageTheServerNames() throws Exception {
        loggedIn(20000);
        becomeVip();
        phone.tap("iv_cancel").settle(); // closes the success dialog
        phone.tap("ll_vip_amount").settle();
        assertForeground(WebActivity.class);
        String url = phone.foreground().getIntent().getStringExtra("url");
        // The rights URL is built on the server base with tag memberBill followed by the user's
        // avatar.
        assertTrue(url, url.startsWith(server.baseUrl() + "vip/rights.html?tag=memberBill&avatar="));
    }

    @Test
    public void orderRecords_listThePaidMembership() throws Exception {
        loggedIn(20000);
        becomeVip();
        phone.tap("iv_cancel").settle();
        phone.tap("tv_vip_date").settle();
        assertForeground(VipOrderRecordActivity.class);
        // The record list loads on the refresh, which sends 223; the paid membership shows as
        // 99.00.
        pullToRefresh();
        assertTrue(cmds().contains(223));
        assertEquals("99.00", text("tv_amount"));
        assertTrue(text("tv_des").endsWith("支付成功"));
    }

    @Test
    public void memberHome_aRowBoundAsAGridAgainKeepsItsSpacing() throws Exception {
        loggedIn(20000);
        becomeVip();
        phone.tap("iv_cancel").settle();
        VipDecorateItemView row = (VipDecorateItemView) phone.find("home_magic_view");
        // a recycled row of the member page gets a grid menu, a one-column menu, a grid menu
        for (int columns : new int[] {2, 1, 2}) {
            row.setData(new Gson().fromJson("{\"config\":{\"columnNum\":{\"data\":" + columns
                    + "},\"gap\":{\"data\":8},\"title\":{\"data\":\"会员专享\"},\"menus\":{\"data\":[]}}}",
                    DecorateVipItem.class));
            phone.settle();
        }
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.recycle_view)).getItemDecorationCount());
    }

    // VIP equity pages, as JumpRouter opens memberRights#index

    @Test
    public void equityPages_openAtTheIndexAndFollowTheTabs() throws Exception {
        cashier().equityPage("会员专享折扣");
        agreedEarlier();
        phone.launch().settle();
        // index is zero-based, so 2 shows 3/4; tapping 购物返现 moves to the first page.
        phone.start(new Intent(phone.app(), VipEquityPagerActivity.class).putExtra("index", 2)).settle();
        assertEquals("3/4", text("tv_num"));
        assertNotNull(phone.find("生活缴费\n优惠"));
        phone.tap("购物返现").settle();
        assertEquals("1/4", text("tv_num"));
    }

    @Test
    public void equityPageOfAShortTitle_showsItsTab() throws Exception {
        cashier().equityPage("会员日");
        agreedEarlier();
        phone.launch().settle();
        // With no index extra, the pager opens at the first page.
        phone.start(new Intent(phone.app(), VipEquityPagerActivity.class)).settle();
        assertNotNull(phone.find("会员日"));
        assertEquals("1/4", text("tv_num"));
    }

    // an H5 shop's order paid on the cashier, the result back to the page, a wrong pay password

    /** A shop's H5 page in the app's web screen. */
    private WebView shopPage() throws Exception {
        Intent page = new Intent(phone.app(), WebActivity.class).putExtra("url", server.baseUrl() + "shop/order.html");
        phone.start(page).settle();
        // The WebView is found by type anywhere under the decor view, using the recursive find at
        // the bottom.
        return find(phone.foreground().getWindow().getDecorView(), WebView.class);
    }

    /** The page's bridge (window.app). */
    private static AppJsBridge app(WebView web) {
        // The Robolectric shadow keeps the objects added with addJavascriptInterface; "app" is the
        // name the page calls as window.app.
        return (AppJsBridge) shadowOf(web).getJavascriptInterface("app");
    }

    /** The HeXinPayOrder JSON that a shop page hands window.app for an order the shop placed for the user. */
    private String placeOrder(String sid, int fen, String more) {
        String sn = cashier().addOrder(sid, fen, "示例商城");
        // money is fen / 100f as a float, so 2550 gives 25.5. serialNumber and orderNumber both
        // hold the one serial, and more is spliced in before the closing brace, e.g.
        // ,"isNew":true.
        return "{\"serialNumber\":[\"" + sn + "\"],\"money\":" + fen / 100f + ",\"orderNumber\":\"" + sn + "\",\"orderInfo\":\"示例商品\"" + more + "}";
    }

    /** The shop page places an order and calls window.app.startPay with it. */
    private WebView shopPageStartsPay(String sid, int fen) throws Exception {
        WebView web = shopPage();
        app(web).startPay(placeOrder(sid, fen, ""));
        phone.settle();
        return web;
    }

    @Test
    public void h5OrderPaidOnTheCashier_resultReturnsToThePage() throws Exception {
        String sid = loggedIn(8000);
        WebView web = shopPageStartsPay(sid, 2550);
        assertForeground(OrderPayActivity.class);
        assertEquals("示例商城", text("order_info"));
        // Shows the order's 2550 fen with two decimals.
        assertEquals("25.50", text("money_num"));
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertTrue(cmds().contains(219));
        assertEquals("付款成功：", text("result_text"));
        // The whole 2550 fen comes from the one fund, and the server marks the order paid (state
        // 1).
        assertEquals(8000 - 2550, balance(sid, FUND));
        assertEquals(1, cashier().orders.values().iterator().next().get("state").getAsInt());
        phone.tap("btn_ok").settle();
        assertForeground(WebActivity.class);
        // Back on the page, the result arrives as a javascript: URL calling getPayResult with 1
        // for success and 0 for failure.
        assertEquals("javascript:getPayResult(1)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void orderCoveredExactlyByTheFirstFund_paysFromThatFundAlone() throws Exception {
        // The first fund holds exactly the order amount, and a second fund holds more.
        String sid = loggedIn(2550);
        fund(sid, 12, 5000);
        shopPageStartsPay(sid, 2550);
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        // The payment request (301) lists a single item, so nothing is taken from the second fund
        // when the first covers the order exactly.
        assertEquals(1, lastCall(301).getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void paymentRefused_resultShowsTheReasonAndThePageGetsAFailure() throws Exception {
        String sid = loggedIn(8000);
        WebView web = shopPageStartsPay(sid, 2550);
        // Only the payment command fails, after the cashier has opened; the balance is untouched
        // and the page gets 0.
        server.state.fail(301, 60005);
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals("付款失败：", text("result_text"));
        // The error text is "error" followed by the server's code.
        assertEquals("error 60005", text("error_text"));
        assertEquals(8000, balance(sid, FUND));
        phone.tap("btn_ok").settle();
        assertEquals("javascript:getPayResult(0)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void resultQueryRefused_resultShowsTheReason() throws Exception {
        String sid = loggedIn(8000);
        shopPageStartsPay(sid, 2550);
        // Here the payment goes through but the result query 219 fails, and its message appears as
        // a toast on the result screen.
        server.state.fail(219, 60005);
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals("error 60005", Phone.lastToast());
    }

    @Test
    public void orderStillPendingAtTheFirstQuery_resultWaitsForItsPayment() throws Exception {
        String sid = loggedIn(8000);
        String sn = cashier().addOrder(sid, 2550, "示例商城"); // the server still settles it (state 0)
        // Sets App's static serial list and amount directly, so the result screen queries an order
        // that is still unpaid on the server.
        App.serialNoList = new java.util.ArrayList<>(java.util.Collections.singletonList(sn));
        App.payAmount = 2550; // as the cashier leaves them when its payment is accepted
        phone.start(new Intent(phone.app(), PayResultActivity.class).putExtra("success", true)).settle();
        cashier().orders.get(sn).addProperty("state", 1);
        // The order becomes paid only after the screen opened; 2000 ms of phone time later it
        // shows success, so the screen queries again rather than only once.
        phone.advance(2000).settle();
        assertEquals("付款成功：", text("result_text"));
    }

    @Test
    public void wrongPayPassword_retryPays_forgotOpensTheReset() throws Exception {
        String sid = loggedIn(8000);
        shopPageStartsPay(sid, 1000);
        payOnTheCashier("111111");
        // A wrong password leaves the balance as it was and shows the error dialog; 重试 empties the
        // field.
        assertEquals(8000, balance(sid, FUND));
        assertNotNull(phone.find("您输入的支付密码有误，请重新输入。"));
        phone.tap("重试").settle();
        assertEquals("", text("password_view"));
        // A second password is typed before 忘记密码 opens the reset screen; only the correct password
        // typed after coming back pays the 1000 fen.
        phone.type("password_view", "222222").settle();
        phone.tap("忘记密码").settle();
        assertForeground(ValidateVerifyCodePayPwdActivity.class);
        phone.back().settle();
        phone.type("password_view", PAY_PASSWORD).settle();
        assertForeground(PayResultActivity.class);
        assertEquals(8000 - 1000, balance(sid, FUND));
    }

    // SaaS order payment (startSaasPay, isNew false) of two orders at once: the server splits the amount over the funds

    @Test
    public void saasOrdersPaidFromTheFundsTheServerSplits_resultListsTheSplit_pageGetsStateAndBackUrl() throws Exception {
        String sid = loggedIn(3000);
        fund(sid, 12, 5000);
        prefs().edit().putInt("real_name", 1).commit();
        WebView web = shopPage();
        String first = cashier().addOrder(sid, 1500, "示例商城"), second = cashier().addOrder(sid, 2500, "示例商城");
        // Two orders of 1500 and 2500 fen with money 40.0. isNew false selects
        // OrderSaasPayActivity, and backUrl is handed back to the page together with the state.
        app(web).startSaasPay("{\"serialNumber\":[\"" + first + "\",\"" + second + "\"],\"money\":40.0,\"isNew\":false,\"backUrl\":\"https://shop.example/done\"}");
        phone.settle();
        assertForeground(OrderSaasPayActivity.class);
        assertTrue(cmds().contains(209));
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals("付款成功：", text("result_text"));
        ViewGroup rows = (ViewGroup) phone.find("recycler_view");
        StringBuilder paid = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            paid.append(((TextView) row.findViewById(R.id.tv_title)).getText()).append(' ').append(((TextView) row.findViewById(R.id.tv_amount1)).getText()).append(';');
        }
        // The 4000 fen splits into 3000 from fund 11, which empties it, and 1000 from fund 12,
        // with one row per fund across both orders.
        assertEquals("each fund's part of the two orders once", "福利账户11 30.00;福利账户12 10.00;", paid.toString());
        assertEquals(0, balance(sid, FUND));
        assertEquals(4000, balance(sid, 12));
        phone.tap("btn_ok").settle();
        // On this path the page gets a JSON object with backUrl and state instead of a bare
        // number.
        assertEquals("javascript:getPayResult({\"backUrl\":\"https://shop.example/done\",\"state\":1})", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void saasShortfallWithAlipayTheUsersFirstPayMethod_confirmStartsAlipay() throws Exception {
        String sid = loggedIn(1000);
        prefs().edit().putInt("real_name", 1).commit();
        server.area(PayPasswordArea.class).payMethods(sid).remove(Integer.valueOf(2));
        // Moves method 2 to the head of the user's pay methods. With 1000 fen against a 2500 fen
        // order, the rl_ali_pay row is shown and commit starts that payment.
        server.area(PayPasswordArea.class).payMethods(sid).add(0, 2);
        WebView web = shopPage();
        String order = cashier().addOrder(sid, 2500, "示例商城");
        app(web).startSaasPay("{\"serialNumber\":[\"" + order + "\"],\"money\":25.0,\"isNew\":false}");
        phone.settle();
        assertForeground(OrderSaasPayActivity.class);
        assertTrue(phone.find("rl_ali_pay").isShown());
        phone.tap("commit").settle();
        assertNotNull(phone.find("正在请求支付宝..."));
    }

    // new multi-funding order payment (startSaasPay, isNew true)

    /** A real-named user whose bank account is open, activated and signed (as a login saves them). */
    private String realNamedAndBanked(long fen) throws Exception {
        String sid = loggedIn(fen);
        // The user is real-named on the server, and the prefs below give the app the same state
        // plus the bank info.
        server.state.users.get(sid).addProperty("realNameState", 1);
        prefs().edit().putInt("real_name", 1).putString("bank_info", "{\"isOpen\":true,\"isFace\":true,\"isSign\":true}").commit();
        return sid;
    }

    private WebView shopPageStartsNewPay(String sid, int fen) throws Exception {
        WebView web = shopPage();
        app(web).startSaasPay(placeOrder(sid, fen, ",\"isNew\":true"));
        phone.settle();
        // isNew true must land on NewOrderPayActivity; the helper fails at once if it does not.
        assertForeground(NewOrderPayActivity.class);
        return web;
    }

    @Test
    public void newOrderPaidFromTheFundsTheAppMatches() throws Exception {
        String sid = realNamedAndBanked(3000);
        fund(sid, 12, 5000);
        WebView web = shopPageStartsNewPay(sid, 4000);
        // 227 is sent when this cashier opens.
        assertTrue(cmds().contains(227));
        assertEquals("40.00", text("money_num"));
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        // The 4000 fen comes as 3000 from fund 11, which empties it, and 1000 from fund 12.
        assertEquals(0, balance(sid, FUND));
        assertEquals(4000, balance(sid, 12));
        phone.tap("btn_ok").settle();
        assertEquals("javascript:getPayResult(1)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void productCouponsPayFirst_changingThePaymentReloadsTheOrder() throws Exception {
        String sid = realNamedAndBanked(5000);
        fund(sid, 21, 1000);
        // Fund 21 is marked as a product coupon, so the 3000 fen order takes all 1000 from it and
        // 2000 from fund 11.
        cashier().productCoupons.add(21);
        shopPageStartsNewPay(sid, 3000);
        // tv_change opens the payment choice, picking the coupon sends 229 and reloads the order,
        // and btn_commit returns to the cashier.
        phone.tap("tv_change").settle();
        phone.tap("商品券21").settle();
        assertTrue(cmds().contains(229));
        phone.tap("btn_commit").settle();
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals(0, balance(sid, 21));
        assertEquals(5000 - 2000, balance(sid, FUND));
    }

    @Test
    public void refusals_payPasswordRealNameAndTimeout() throws Exception {
        String sid = realNamedAndBanked(3000);
        shopPageStartsNewPay(sid, 1000);
        payOnTheCashier("000000");
        assertNotNull(phone.find("您输入的支付密码有误，请重新输入。"));
        phone.tap("重试").settle();

        // Real-name state is cleared on the server between attempts, so the next payment brings up
        // the identity dialog and opens no result screen.
        server.state.users.get(sid).addProperty("realNameState", 0);
        phone.type("password_view", PAY_PASSWORD).settle();
        assertTrue("801 asks for the real-name check", shows(IdentifyAlertFragment.class));
        assertFalse(phone.opened().contains(PayResultActivity.class));

        server.state.users.get(sid).addProperty("realNameState", 1);
        // expirationTime is in seconds; one second in the past times the order out, so the retry
        // fails with 订单已超时 and the balance stays at 3000.
        cashier().orders.values().iterator().next().addProperty("expirationTime", System.currentTimeMillis() / 1000 - 1);
        // The field is set to empty before the password is typed again.
        phone.type("password_view", "").type("password_view", PAY_PASSWORD).settle();
        assertForeground(PayResultActivity.class);
        assertEquals("付款失败：", text("result_text"));
        assertEquals("订单已超时", text("error_text"));
        assertEquals(3000, balance(sid, FUND));
    }

    @Test
    public void shortfallPaidFromTheUsersBankAccount() throws Exception {
        String sid = realNamedAndBanked(1000);
        JsonObject bank = server.area(PayPasswordArea.class).bankInfo(sid);
        bank.addProperty("isOpen", true);
        bank.addProperty("isFace", true);
        bank.addProperty("isSign", true);
        bank.addProperty("bankAcctNo", "6217000000004321");
        java.util.List<Integer> methods = server.area(PayPasswordArea.class).payMethods(sid);
        methods.remove(Integer.valueOf(8));
        methods.add(0, 8); // the bank chosen first in the pay settings (225)
        WebView web = shopPageStartsNewPay(sid, 3000);
        assertTrue("the pay methods of the funding type, the bank first", cmds().contains(224) && cmds().contains(604));
        // The bank row is found by its masked card ending; commit pays with no password typed and
        // returns straight to the web page.
        phone.tap("（4321）").settle();
        phone.tap("commit").settle();
        assertEquals(0, balance(sid, FUND));
        JsonObject order = cashier().orders.values().iterator().next();
        assertEquals(1, order.get("state").getAsInt());
        // The bank is the second paid item, after the fund that is emptied first.
        assertEquals("邮储银行", order.getAsJsonArray("paidItems").get(1).getAsJsonObject().get("itemName").getAsString());
        assertForeground(WebActivity.class);
        assertEquals("javascript:getPayResult(1)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void otherFundingTypeChosenInSelectPay() throws Exception {
        String sid = realNamedAndBanked(1000);
        // A fund of funding type 2 forms a second funding group beside the fund of loggedIn.
        server.area(WalletArea.class).addFund(sid, 31, "提货券", 2, 2, 5000, 0);
        shopPageStartsNewPay(sid, 3000);
        NewOrderPayActivity cashier = (NewOrderPayActivity) phone.foreground();
        cashier.changeFundGroup(1); // as the funding groups' list opens the second group
        phone.settle();
        assertForeground(SelectPayActivity.class);
        assertEquals("调整付款方式", title());
        assertNotNull(phone.find("提货券"));
        phone.tap("btn_commit").settle();
        assertForeground(NewOrderPayActivity.class);
        // Back from SelectPayActivity, the cashier's accountFundingType is the chosen group's "2".
        assertEquals("2", cashier.accountFundingType);
    }

    // WeChat pay started by an H5 page (window.app.startWechatPay), with the prepay its shop got for the order

    /** What the shop's backend does for its page: asks the stand-in (cmd 207) for a WeChat prepay of the order. */
    private String weChatPrepay(String sid, String serialNumber) throws Exception {
        // Gets the prepay the way the shop's backend would: a raw POST to the server's api
        // endpoint whose body holds sid, cmd and data, with data passed as a JSON string.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        JsonObject req = new JsonObject();
        req.addProperty("sid", sid);
        req.addProperty("cmd", 207);
        req.addProperty("data", "{\"serialNumber\":[\"" + serialNumber + "\"],\"payType\":1}");
        c.getOutputStream().write(req.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The \A delimiter makes the Scanner read the whole body as one token.
        String body = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("payOrderInfo").getAsString();
    }

    @Test
    public void h5PageStartsWeChatPay_theResultReturnsToThePage() throws Exception {
        String sid = loggedIn(0);
        WebView web = shopPage();
        String sn = cashier().addOrder(sid, 1800, "示例商城");
        String prepay = weChatPrepay(sid, sn);
        // The server records prepayId as wx followed by the serial number.
        assertEquals("wx" + sn, cashier().orders.get(sn).get("prepayId").getAsString());
        app(web).startWechatPay(prepay);
        phone.settle();
        assertEquals("the H5 origin is kept for WeChat's answer", 2113, App.wxPayFrom);
        // weChatAnswers gives a success reply, which passes through WXPayEntryActivity and leaves
        // the web page in front with result 1.
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        assertTrue(phone.opened().contains(WXPayEntryActivity.class));
        assertForeground(WebActivity.class);
        assertEquals("javascript:getPayResult(1)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void payCallbackStartedByAnotherApp_leavesTheOrderOnTheCashier() throws Exception {
        String sid = loggedIn(8000);
        WebView web = shopPageStartsPay(sid, 2550);
        // The entry activity gets whereFrom 2114 and result 1 while the order is still waiting on
        // the cashier; the cashier stays in front and the page gets no success.
        phone.start(new Intent().setClassName(phone.app().getPackageName(), WXPayEntryActivity.class.getName())
                .putExtra("whereFrom", 2114).putExtra("result", 1)).settle(); // an Alipay success, as the cashier's own start gives it
        assertForeground(OrderPayActivity.class);
        assertFalse("javascript:getPayResult(1)".equals(shadowOf(web).getLastLoadedUrl()));
    }

    /** The user pulls the list down. */
    private void pullToRefresh() throws Exception {
        SmartRefreshLayout refresh = find(phone.foreground().getWindow().getDecorView(), SmartRefreshLayout.class);
        // autoRefresh starts the refresh as a pull would, and 2000 ms of phone time are advanced
        // so it can finish.
        refresh.autoRefresh();
        phone.advance(2000).settle();
    }

    /**
     * Searches depth-first from v, v itself included, and returns the first view of the given
     * type, or null when none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
