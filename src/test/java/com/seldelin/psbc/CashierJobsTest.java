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

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldelin.psbc.mvp.ui.fragment.dialog.VipSuccessAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity;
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

import app.web.js.AppJsBridge;

import org.junit.Test;

import stubserver.CashierArea;
import stubserver.CashierFixtures;

/** Jobs F1-F5 and G1-G6 (reference/jobs.md 3.F, 3.G): VIP membership and the cashier. */
public class CashierJobsTest extends OnPhone {
    private static final String PAY_PASSWORD = "135790";
    private static final int FUND = 11;

    /** A logged-in user at the main screen (as after a login on an earlier start), with a fund and a pay password. */
    private String loggedIn(long fen) throws Exception {
        String sid = server.state.login("13800000001");
        CashierFixtures.answerPayPasswordStatus(server);
        CashierFixtures.fund(server, sid, FUND, fen);
        CashierFixtures.payPassword(server, sid, PAY_PASSWORD);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", "13800000001").commit(); // as UserDataUtils.saveUser
        phone.launch().settle();
        return sid;
    }

    private CashierArea cashier() {
        return server.area(CashierArea.class);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private String title() {
        return ((TextView) phone.find("title_bar").findViewById(R.id.tv_title)).getText().toString();
    }

    private boolean shows(Class<?> fragment) {
        return ((FragmentActivity) phone.foreground()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isAdded());
    }

    /** The VIP centre, as JumpRouter (memberCenter / becomeVip) and AppJsBridge.openVipUserCenter open it. */
    private void openVipCentre() throws Exception {
        phone.start(new Intent(phone.app(), VipCenterActivity.class)).settle();
    }

    /** Confirms the order on the cashier and types the pay password. */
    private void payOnTheCashier(String password) throws Exception {
        phone.tap("commit").settle();
        phone.type("password_view", password).settle();
    }

    private void becomeVip() throws Exception {
        openVipCentre();
        phone.tap("fl_open").settle();
        assertForeground(OrderPayActivity.class);
        payOnTheCashier(PAY_PASSWORD);
        phone.tap("btn_ok").settle();
    }

    // F1, F2: the VIP centre and becoming a member through the cashier

    @Test
    public void f1_nonMemberSeesTheJoinPageWithTheProgrammesPrice() throws Exception {
        loggedIn(0);
        cashier().vipPrice = 12800;
        openVipCentre();
        assertEquals("成为会员", title());
        assertTrue(shows(BelcomeVipFragment.class));
        assertTrue(cmds().contains(168));
        assertEquals("128.00", ((TextView) phone.find("tv_price").findViewById(R.id.tv_amount1)).getText().toString());
        assertEquals("原价199.00元/年", text("tv_origin_price"));
        assertEquals("1500", ((TextView) phone.find("tv_amount").findViewById(R.id.tv_amount1)).getText().toString());
    }

    @Test
    public void f2_becomeVip_paysTheOrderFromTheFundAndShowsTheMemberCentre() throws Exception {
        String sid = loggedIn(20000);
        becomeVip();
        assertForeground(VipCenterActivity.class);
        assertEquals(20000 - 9900, CashierFixtures.balance(server, sid, FUND));
        assertTrue(shows(VipSuccessAlertFragment.class));
        assertTrue("the user is loaded again", cmds().lastIndexOf(105) > cmds().lastIndexOf(301));
        assertTrue(UserDataUtils.isVip());
        assertTrue(shows(VipCenterFragment.class));
        assertEquals("会员中心", title());
        assertTrue(text("tv_vip_date").endsWith("到期"));
    }

    // F3, F4: member home, rights and order records

    @Test
    public void f3_memberHome_rightsOpenThePageTheServerNames() throws Exception {
        loggedIn(20000);
        becomeVip();
        phone.tap("ll_vip_amount").settle();
        assertForeground(WebActivity.class);
        String url = phone.foreground().getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl() + "vip/rights.html?tag=memberBill&avatar="));
    }

    @Test
    public void f4_orderRecords_listThePaidMembership() throws Exception {
        loggedIn(20000);
        becomeVip();
        phone.tap("tv_vip_date").settle();
        assertForeground(VipOrderRecordActivity.class);
        pullToRefresh();
        assertTrue(cmds().contains(223));
        assertEquals("99.00", text("tv_amount"));
        assertTrue(text("tv_des").endsWith("支付成功"));
    }

    // F5: VIP equity pages, as JumpRouter opens memberRights#index

    @Test
    public void f5_equityPages_openAtTheIndexAndFollowTheTabs() throws Exception {
        cashier().equityPage("会员专享折扣");
        agreedEarlier();
        phone.launch().settle();
        phone.start(new Intent(phone.app(), VipEquityPagerActivity.class).putExtra("index", 2)).settle();
        assertEquals("3/4", text("tv_num"));
        assertNotNull(phone.find("生活缴费\n优惠"));
        phone.tap("购物返现").settle();
        assertEquals("1/4", text("tv_num"));
    }

    // G1, G4, G6: an H5 shop's order paid on the cashier, the result back to the page, a wrong pay password

    /** A shop's H5 page in the app's web screen. */
    private WebView shopPage() throws Exception {
        Intent page = new Intent(phone.app(), WebActivity.class).putExtra("url", server.baseUrl() + "shop/order.html");
        phone.start(page).settle();
        return find(phone.foreground().getWindow().getDecorView(), WebView.class);
    }

    /** The page's bridge (window.app). */
    private static AppJsBridge app(WebView web) {
        return (AppJsBridge) shadowOf(web).getJavascriptInterface("app");
    }

    /** The HeXinPayOrder JSON that a shop page hands window.app for an order the shop placed for the user. */
    private String placeOrder(String sid, int fen, String more) {
        String sn = cashier().addOrder(sid, fen, "示例商城");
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
    public void g1_g4_h5OrderPaidOnTheCashier_resultReturnsToThePage() throws Exception {
        String sid = loggedIn(8000);
        WebView web = shopPageStartsPay(sid, 2550);
        assertForeground(OrderPayActivity.class);
        assertEquals("示例商城", text("order_info"));
        assertEquals("25.50", text("money_num"));
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertTrue(cmds().contains(219));
        assertEquals("付款成功：", text("result_text"));
        assertEquals(8000 - 2550, CashierFixtures.balance(server, sid, FUND));
        assertEquals(1, cashier().orders.values().iterator().next().get("state").getAsInt());
        phone.tap("btn_ok").settle();
        assertForeground(WebActivity.class);
        assertEquals("javascript:getPayResult(1)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void g4_paymentRefused_resultShowsTheReasonAndThePageGetsAFailure() throws Exception {
        String sid = loggedIn(8000);
        WebView web = shopPageStartsPay(sid, 2550);
        server.state.fail(301, 60005);
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals("付款失败：", text("result_text"));
        assertEquals("error 60005", text("error_text"));
        assertEquals(8000, CashierFixtures.balance(server, sid, FUND));
        phone.tap("btn_ok").settle();
        assertEquals("javascript:getPayResult(0)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void g6_wrongPayPassword_retryPays_forgotOpensTheReset() throws Exception {
        String sid = loggedIn(8000);
        shopPageStartsPay(sid, 1000);
        payOnTheCashier("111111");
        assertEquals(8000, CashierFixtures.balance(server, sid, FUND));
        assertNotNull(phone.find("您输入的支付密码有误，请重新输入。"));
        phone.tap("重试").settle();
        assertEquals("", text("password_view"));
        phone.type("password_view", "222222").settle();
        phone.tap("忘记密码").settle();
        assertForeground(ValidateVerifyCodePayPwdActivity.class);
        phone.back().settle();
        phone.type("password_view", PAY_PASSWORD).settle();
        assertForeground(PayResultActivity.class);
        assertEquals(8000 - 1000, CashierFixtures.balance(server, sid, FUND));
    }

    // G2: SaaS order payment (startSaasPay, isNew false): the server splits the amount over the funds

    @Test
    public void g2_saasOrderPaidFromTheFundsTheServerSplits_pageGetsStateAndBackUrl() throws Exception {
        String sid = loggedIn(3000);
        CashierFixtures.fund(server, sid, 12, 5000);
        prefs().edit().putInt("real_name", 1).commit();
        WebView web = shopPage();
        app(web).startSaasPay(placeOrder(sid, 4000, ",\"isNew\":false,\"backUrl\":\"https://shop.example/done\""));
        phone.settle();
        assertForeground(OrderSaasPayActivity.class);
        assertTrue(cmds().contains(209));
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals("付款成功：", text("result_text"));
        assertEquals(0, CashierFixtures.balance(server, sid, FUND));
        assertEquals(4000, CashierFixtures.balance(server, sid, 12));
        phone.tap("btn_ok").settle();
        assertEquals("javascript:getPayResult({\"backUrl\":\"https://shop.example/done\",\"state\":1})", shadowOf(web).getLastLoadedUrl());
    }

    // G3: new multi-funding order payment (startSaasPay, isNew true)

    /** A real-named user whose bank account is open, activated and signed (as a login saves them). */
    private String realNamedAndBanked(long fen) throws Exception {
        String sid = loggedIn(fen);
        server.state.users.get(sid).addProperty("realNameState", 1);
        prefs().edit().putInt("real_name", 1).putString("bank_info", "{\"isOpen\":true,\"isFace\":true,\"isSign\":true}").commit();
        return sid;
    }

    private WebView shopPageStartsNewPay(String sid, int fen) throws Exception {
        WebView web = shopPage();
        app(web).startSaasPay(placeOrder(sid, fen, ",\"isNew\":true"));
        phone.settle();
        assertForeground(NewOrderPayActivity.class);
        return web;
    }

    @Test
    public void g3_newOrderPaidFromTheFundsTheAppMatches() throws Exception {
        String sid = realNamedAndBanked(3000);
        CashierFixtures.fund(server, sid, 12, 5000);
        WebView web = shopPageStartsNewPay(sid, 4000);
        assertTrue(cmds().contains(227));
        assertEquals("40.00", text("money_num"));
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals(0, CashierFixtures.balance(server, sid, FUND));
        assertEquals(4000, CashierFixtures.balance(server, sid, 12));
        phone.tap("btn_ok").settle();
        assertEquals("javascript:getPayResult(1)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void g3_productCouponsPayFirst_changingThePaymentReloadsTheOrder() throws Exception {
        String sid = realNamedAndBanked(5000);
        CashierFixtures.fund(server, sid, 21, 1000);
        cashier().productCoupons.add(21);
        shopPageStartsNewPay(sid, 3000);
        phone.tap("tv_change").settle();
        phone.tap("商品券21").settle();
        assertTrue(cmds().contains(229));
        phone.tap("btn_commit").settle();
        payOnTheCashier(PAY_PASSWORD);
        assertForeground(PayResultActivity.class);
        assertEquals(0, CashierFixtures.balance(server, sid, 21));
        assertEquals(5000 - 2000, CashierFixtures.balance(server, sid, FUND));
    }

    @Test
    public void g3_refusals_payPasswordRealNameAndTimeout() throws Exception {
        String sid = realNamedAndBanked(3000);
        shopPageStartsNewPay(sid, 1000);
        payOnTheCashier("000000");
        assertNotNull(phone.find("您输入的支付密码有误，请重新输入。"));
        phone.tap("重试").settle();

        server.state.users.get(sid).addProperty("realNameState", 0);
        phone.type("password_view", PAY_PASSWORD).settle();
        assertTrue("801 asks for the real-name check", shows(IdentifyAlertFragment.class));
        assertFalse(phone.opened().contains(PayResultActivity.class));

        server.state.users.get(sid).addProperty("realNameState", 1);
        cashier().orders.values().iterator().next().addProperty("expirationTime", System.currentTimeMillis() / 1000 - 1);
        phone.type("password_view", "").type("password_view", PAY_PASSWORD).settle();
        assertForeground(PayResultActivity.class);
        assertEquals("付款失败：", text("result_text"));
        assertEquals("订单已超时", text("error_text"));
        assertEquals(3000, CashierFixtures.balance(server, sid, FUND));
    }

    /** The user pulls the list down. */
    private void pullToRefresh() throws Exception {
        SmartRefreshLayout refresh = find(phone.foreground().getWindow().getDecorView(), SmartRefreshLayout.class);
        refresh.autoRefresh();
        phone.advance(2000).settle();
    }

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
