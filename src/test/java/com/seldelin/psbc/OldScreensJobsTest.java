package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.ui.activity.charge.ChargeActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.ChargeNewTwoActivity;
import cn.zalreria.iprotect.pay.CPayActivity;
import cn.zalreria.iprotect.plugin.CKbdForPayActivity;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.ui.activity.setting.SettinigLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MessageDetailActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MyBillPagerActivity;
import com.seldelin.psbc.mvp.ui.activity.user.ModifyNickNameActivity;
import com.seldelin.psbc.mvp.ui.activity.user.OrderTypeListActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSendCodeActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadFacePicActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.mvp.ui.activity.payment.PayAddAccountActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayBillDetailActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayListActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayMobileActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PaymentRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PropertyHomeActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardAddActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardConfirmActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.mvp.ui.user.MyRecordActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import stubserver.AccountArea;
import stubserver.OldScreensArea;
import stubserver.PayPasswordArea;
import stubserver.WalletArea;

/** The older screens on the older stack (POST /appApi). */
public class OldScreensJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";
    private static final String PAY_PASSWORD = "135790";
    private static final int FUND = 11;

    /** A logged-in user at the main screen (as after a login on an earlier start), with a fund and a pay password. */
    private String loggedIn(long fen) throws Exception {
        String sid = server.state.login(PHONE);
        server.area(WalletArea.class).addFund(sid, FUND, "福利账户" + FUND, 1, 1, fen, 0);
        server.area(PayPasswordArea.class).setPayPassword(sid, PAY_PASSWORD);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        phone.launch().settle();
        return sid;
    }

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    // Life payments, the phone top-up paid on the cashier

    @Test
    public void phoneTopUpFromTheLifePaymentsHomeIsPaidOnTheCashier() throws Exception {
        String sid = loggedIn(8000);
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        assertTrue(oldCmds().contains(310));
        phone.tap("layout_phone").settle();
        assertForeground(PayMobileActivity.class);
        assertTrue(oldCmds().contains(300)); // the carrier of the user's own number
        phone.tap("tv_keyword_fifty").settle();
        assertForeground(OrderPayActivity.class);
        JsonObject order = old().lifeOrders.values().iterator().next();
        assertEquals(PHONE, order.get("billkey").getAsString());
        phone.tap("commit").settle();
        phone.type("password_view", PAY_PASSWORD).settle();
        assertEquals(8000 - 5000, server.area(WalletArea.class).balanceOf(sid, FUND));
        // the top-up records, as PayMobileActivity's title bar opens them
        phone.start(new Intent(phone.app(), PaymentRecordActivity.class).putExtra("type", 4)).settle();
        assertNotNull(phone.find("充值成功"));
        assertNotNull(phone.find("+50.00元"));
    }

    @Test
    public void aNumberOfNoKnownCarrierCantBeToppedUp() throws Exception {
        loggedIn(8000);
        old().phoneRegions.clear();
        phone.start(new Intent(phone.app(), PayMobileActivity.class)).settle();
        assertTrue(phone.find("暂不支持该号码充值！") != null);
        assertFalse(phone.find("tv_keyword_fifty").isSelected());
    }

    @Test
    public void anAmountTappedForANumberOfNoKnownCarrierOrdersNothing() throws Exception {
        loggedIn(8000);
        old().phoneRegions.clear();
        phone.start(new Intent(phone.app(), PayMobileActivity.class)).settle();
        phone.tap("tv_keyword_fifty").settle();
        assertForeground(PayMobileActivity.class);
        assertFalse(oldCmds().contains(302));
    }

    @Test
    public void electricityBillOfABoundAccountIsPaidAndThenNoneIsDue() throws Exception {
        String sid = loggedIn(20000);
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        phone.tap("layout_electric").settle();
        assertForeground(PayAddAccountActivity.class); // no account bound yet
        assertEquals("示例市供电局", text("tv_paynum_name"));
        phone.type("et_paynum_num", "9999999999").tap("btn_paynum_commit").settle();
        assertForeground(PayAddAccountActivity.class); // no such account at that payee
        phone.type("et_paynum_num", "1000123456").tap("btn_paynum_commit").settle();
        assertForeground(PayBillDetailActivity.class);
        assertEquals("123.45元", text("tv_bill_money"));
        phone.tap("btn_bill_commit").settle();
        assertForeground(OrderPayActivity.class);
        phone.tap("commit").settle();
        phone.type("password_view", PAY_PASSWORD).settle();
        assertEquals(20000 - 12345, server.area(WalletArea.class).balanceOf(sid, FUND));
        phone.start(new Intent(phone.app(), PayListActivity.class).putExtra("whereFrom", 1)).settle();
        phone.tap("1000123456").settle(); // the bound account, its bill asked again (309)
        assertForeground(PayBillDetailActivity.class);
        assertNotNull(phone.find("tv_bill_empty"));
    }

    @Test
    public void creditCardRepaymentShowsItsFeeAndIsOrderedWhenTheBalanceCoversIt() throws Exception {
        String sid = loggedIn(0);
        // as PropertyHomeActivity.openCreditCardRepay starts it
        phone.start(new Intent(phone.app(), PayCreditCardAddActivity.class)).settle();
        phone.tap("tv_bank").settle();
        phone.tap("邮储银行").settle();
        assertForeground(PayCreditCardAddActivity.class);
        phone.type("et_name", "张三").type("et_card_no", "6225880012345678").type("et_amount", "100").settle();
        phone.tap("btn_next").settle();
        assertForeground(PayCreditCardConfirmActivity.class);
        assertEquals("邮储银行", text("tv_bank"));
        assertEquals("0.60", text("tv_balance")); // the fee of 100.00
        prefs().edit().putInt("balance", 10000).commit(); // short of the amount and its fee
        phone.tap("btn_next").settle();
        assertEquals("积分余额不足", Phone.lastToast());
        assertFalse(oldCmds().contains(323));
        prefs().edit().putInt("balance", 10060).commit();
        phone.tap("btn_next").settle();
        JsonObject order = old().creditOrders.get(server.state.users.get(sid).get("userId").getAsLong()).get(0);
        assertEquals(10000, order.get("amount").getAsInt());
        assertEquals(60, order.get("profitMoney").getAsInt());
        assertForeground(OrderPayActivity.class);
    }

    // The old wallet's charge screen (the recharge through the old charge.RechargeActivity is OldWalletJobsTest's)

    @Test
    public void chargeOfTheOldWalletIsOrderedForWeChatWithinTheWalletLimit() throws Exception {
        loggedIn(0);
        prefs().edit().putInt("balance", 480000).commit(); // 4800 yuan in the wallet, as the login saved it
        // nothing in the app starts the charge screen: started as its own intent
        phone.start(new Intent(phone.app(), ChargeActivity.class)).settle();
        phone.type("input_money", "300").tap("btn_next").settle();
        assertEquals("钱包余额不能超过5000元", Phone.lastToast());
        assertForeground(ChargeActivity.class);
        phone.type("input_money", "200").tap("btn_next").settle();
        assertForeground(ChargeNewTwoActivity.class);
        phone.tap("we_chat_pay").tap("agreeUserProtocolCtView").tap("next_step").settle();
        JsonObject r = old().recharges.get(0);
        assertEquals(1, r.get("payType").getAsInt());
        assertEquals(20000, r.get("amount").getAsInt());
    }

    // The result of the older pay code, as the old CreateCodeAcitivity (a twin left out of the build) opens it

    @Test
    public void oldPayCodeResultShowsThePaymentAndItsRedPacket() throws Exception {
        loggedIn(0);
        PayResponse paid = new Gson().fromJson("{\"orderId\":\"SN00000001\",\"amount\":2550,\"orderType\":0,\"state\":0,"
                + "\"errorMsg\":\"\",\"rpMsg\":\"1.00元@2026-12-16 10:00\",\"items\":[]}", PayResponse.class);
        phone.start(new Intent(phone.app(), ScanResultActivity.class).putExtra("response", paid)).settle();
        assertEquals("付款成功", text("tv_pay"));
        assertEquals("￥25.50", text("tv_amount"));
        assertEquals(View.VISIBLE, phone.find("fl_get_msg").getVisibility());
        assertEquals("1.00元", text("tv_msg_money"));
        phone.tap("btn_next").settle();
        assertFalse(phone.foreground() instanceof ScanResultActivity);
    }

    // The secure keyboard's screens (its SDK starts them; nothing in the app does) open with the payee panel

    @Test
    public void secureKeyboardScreensOpenWithThePayeeOfTheirPayInfo() throws Exception {
        loggedIn(0);
        phone.start(new Intent(phone.app(), CPayActivity.class)).settle();
        assertForeground(CPayActivity.class);
        phone.start(new Intent(phone.app(), CKbdForPayActivity.class)
                .putExtra("payInfo", "{\"TransPrice\":\"25.50\",\"PayeeAcNo\":\"6222021234\",\"PayeeType\":\"0\","
                        + "\"BankName\":\"示例银行\",\"PayeeName\":\"张三\",\"PayeeCost\":\"0.00\"}")).settle();
        assertEquals("25.50", text("trans_price"));
        assertEquals("1234", text("payee_acno_tail"));
        assertEquals("张三", text("payee_name_trans"));
        assertNull(phone.find("layout_payee_load")); // a transfer shows no top-up row
        phone.tap("pay_info_close").settle();
        assertForeground(CPayActivity.class);
    }

    @Test
    public void securePayScreenPartsItsPasswordCirclesWithGreyDividers() throws Exception {
        loggedIn(0);
        phone.start(new Intent(phone.app(), CPayActivity.class)).settle();
        ViewGroup circles = (ViewGroup) ((ViewGroup) phone.find("layout_text_et")).getChildAt(0);
        assertEquals(Color.rgb(163, 164, 163), ((ColorDrawable) circles.getChildAt(1).getBackground()).getColor());
    }

    // Account opening, the ID data checked by the app, then sent with both ID pictures

    @Test
    public void accountOpeningSendsTheIdDataWithBothPicturesAndGoesOnToTheFace() throws Exception {
        loggedIn(0);
        File front = new File(phone.app().getFilesDir(), "id_front.jpg");
        File back = new File(phone.app().getFilesDir(), "id_back.jpg");
        Files.write(front.toPath(), new byte[321]);
        Files.write(back.toPath(), new byte[123]);
        IdPicInfo info = new Gson().fromJson("{\"userName\":\"张三\",\"sex\":\"男\",\"nation\":\"汉\",\"addr\":\"广东省广州市\","
                + "\"certNo\":\"440101199001011234\",\"certPeriod\":\"2020.01.01-2040.01.01\",\"issue\":\"广州市公安局\"}", IdPicInfo.class);
        // as AccountUploadIDPicActivity.showIdPicInfo starts it once the pictures are read
        phone.start(new Intent(phone.app(), AccountInfoActivity.class).putExtra("info", info)
                .putExtra("frontPicPath", front.getPath()).putExtra("backPicPath", back.getPath())).settle();
        phone.type("et_name", "").tap("btn_next").settle();
        assertEquals("请输入姓名", Phone.lastToast());
        assertFalse(oldCmds().contains(3001));
        phone.type("et_name", "张三").tap("btn_next").settle();
        assertForeground(AccountUploadFacePicActivity.class);
        String userId = phone.foreground().getIntent().getStringExtra("userId"); // the new account's, for the next steps
        JsonObject opening = old().openings.values().iterator().next();
        assertEquals("张三", opening.get("userName").getAsString());
        assertEquals("2020.01.01", opening.get("idStartDate").getAsString());
        assertEquals(321, opening.get("frontBytes").getAsInt());
        assertEquals(123, opening.get("backBytes").getAsInt());
        assertEquals(opening, old().openings.get(Integer.parseInt(userId)));
    }

    @Test
    public void cardOfTheNewAccountIsBoundWithTheSmsCodeSentToTheBankPhone() throws Exception {
        loggedIn(0);
        JsonObject opening = new JsonObject();
        opening.addProperty("userName", "张三");
        old().openings.put(880001, opening);
        // as AccountBankNoActivity starts it once the card, bank, occupation and tax type are chosen
        phone.start(new Intent(phone.app(), AccountSendCodeActivity.class).putExtra("userId", "880001")
                .putExtra("bankNo", "6217000012345678").putExtra("bankName", "0100").putExtra("cardType", "1")
                .putExtra("occType", "4").putExtra("taxType", "1").putExtra("workAddr", "广州市天河区")
                .putExtra("bankPhone", "13800000002")).settle();
        String code = opening.get("smsCode").getAsString(); // the card binding (3003) sent it
        assertEquals("6217000012345678", opening.get("bindCardNo").getAsString());
        phone.tap("cbx_agree").settle();
        phone.type("et_code", "000000".equals(code) ? "111111" : "000000").tap("btn_next").settle();
        assertFalse(opening.has("opened"));
        assertForeground(AccountSendCodeActivity.class);
        phone.type("et_code", code).tap("btn_next").settle();
        assertTrue(opening.get("opened").getAsBoolean());
        assertFalse(phone.foreground() instanceof AccountSendCodeActivity);
    }

    // The old user centre, and a new nickname that the server keeps

    @Test
    public void newNicknameIsKeptByTheServerAndShownInTheOldUserCentre() throws Exception {
        String sid = loggedIn(0);
        phone.start(new Intent(phone.app(), UserActivity.class)).settle();
        phone.tap("个人信息").settle(); // no nickname yet: the row's hint
        assertForeground(UserInfoActivity.class);
        phone.back().settle();
        // nothing in the app starts the nickname screen: started as its own intent
        phone.start(new Intent(phone.app(), ModifyNickNameActivity.class)).settle();
        phone.type("et_nickname", "").tap("tv_title_right").settle();
        assertEquals("输入为空", Phone.lastToast());
        phone.type("et_nickname", "小明").tap("tv_title_right").settle();
        assertEquals("小明", server.state.users.get(sid).get("userName").getAsString());
        assertForeground(UserActivity.class);
        assertEquals("小明", text("tv_phone")); // the user centre shows the nickname that cmd 105 answers
    }

    // The old message centre, as the old home (mvp.ui.activity.MainActivity) opens it: a message read is marked read

    @Test
    public void openingAMessageMarksItReadOnTheServer() throws Exception {
        String sid = loggedIn(0);
        long userId = server.state.users.get(sid).get("userId").getAsLong();
        JsonObject m = old().addMessage(userId, "提现到账", "您的提现已到账");
        phone.start(new Intent(phone.app(), MessageCenterActivity.class)).settle();
        assertNotNull(phone.find("周末满减")); // the centre's own messages (the live centre's), with the one added
        phone.tap("提现到账").settle();
        assertForeground(MessageDetailActivity.class);
        assertNotNull(phone.find("您的提现已到账"));
        assertEquals(1, m.get("readState").getAsInt());
    }

    // The title bars' right texts that open the screen's records, bills or choices (each layout gives its word)

    @Test
    public void titleBarsRightTextsAreShownAndOpenWhatTheirScreensBind() throws Exception {
        String sid = loggedIn(0);
        server.area(WalletArea.class).addFund(sid, 5, "提货券", 2, 2, 0, 0);
        server.area(WalletArea.class).addCard(sid, "880001", 5, 2000, "123456");
        phone.tap("text=我的").settle().tap("text=首页").settle().tap("text=我的").settle(); // refreshed: the recharge shows
        navigate("recharge");
        phone.tap("交易记录").settle();
        assertForeground(MyRecordActivity.class);
        assertEquals(1, ((ViewPager) phone.find("view_page")).getCurrentItem());
        phone.back().settle().back().settle();
        navigate("myAssets");
        phone.tap("text=提货券（1张）").settle();
        assertForeground(MyCardListActivity.class);
        phone.tap("筛选").settle();
        assertNotNull(phone.find("tv_confirm")); // the card type choice
        phone.start(new Intent(phone.app(), UserActivity.class)).settle();
        phone.tap("rl_wallet").settle().tap("tv_recharge").settle();
        assertNull(phone.find("交易记录")); // the old recharge, on the same layout, opens no records
        phone.back().settle().tap("账单").settle();
        assertForeground(MyBillPagerActivity.class);
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        phone.tap("layout_electric").settle().type("et_paynum_num", "1000123456").tap("btn_paynum_commit").settle();
        phone.tap("缴费记录").settle();
        assertForeground(PaymentRecordActivity.class);
        phone.start(new Intent(phone.app(), MessageCenterActivity.class)).settle();
        phone.tap("编辑").settle();
        assertEquals(View.VISIBLE, phone.find("ll_operate").getVisibility());
        assertEquals("取消", text("tv_title_right"));
    }

    /** The main screen's page opens a named page, as its script's navigatePage does. */
    private void navigate(String page) throws Exception {
        phone.page().callModule("STLynxNative", "navigatePage", "{\"jumpType\":\"0\",\"hrefUrl\":\"" + page + "\"}");
        phone.settle();
    }

    // Settings: a new login password set with the SMS code (as the old login opens it for an initial password)

    @Test
    public void newLoginPasswordNeedsMatchingEntriesAndTheSmsCode() throws Exception {
        loggedIn(0);
        phone.start(new Intent(phone.app(), SettinigLoginPwdActivity.class).putExtra("save", false)).settle();
        phone.tap("tl_code").settle();
        String code = server.area(AccountArea.class).smsCode(PHONE);
        phone.type("et_pwd", "Abcd12345").type("et_re_pwd", "Abcd12346").type("et_code", code).tap("btn_next").settle();
        assertEquals("两次输入的密码不一致，请重新输入", Phone.lastToast());
        phone.type("et_re_pwd", "Abcd12345").type("et_code", "000000".equals(code) ? "111111" : "000000").tap("btn_next").settle();
        assertTrue(old().loginPasswordChanges.isEmpty()); // a wrong code changes nothing
        assertForeground(SettinigLoginPwdActivity.class);
        phone.type("et_code", code).tap("btn_next").settle();
        assertEquals(PHONE, old().loginPasswordChanges.get(0).get("account").getAsString());
        assertForeground(com.seldelin.psbc.mvp.ui.activity.user.TabActivity.class); // the old tab host
    }

    @Test
    public void newLoginPasswordWithAWrongSmsCodeEndsTheWait() throws Exception {
        loggedIn(0);
        phone.start(new Intent(phone.app(), SettinigLoginPwdActivity.class).putExtra("save", false)).settle();
        phone.tap("tl_code").settle();
        String wrong = "000000".equals(server.area(AccountArea.class).smsCode(PHONE)) ? "111111" : "000000";
        phone.type("et_pwd", "Abcd12345").type("et_re_pwd", "Abcd12345").type("et_code", wrong).tap("btn_next").settle();
        assertNull(phone.find("加载中...")); // the loading dialog is gone
        assertForeground(SettinigLoginPwdActivity.class);
    }

    // "My orders", as a home cell (JumpNativeActivity, extend 8) opens it: each channel's orders open in the browser

    @Test
    public void myOrdersListsTheChannelsAndOpensOnesOrders() throws Exception {
        loggedIn(0);
        phone.start(new Intent(phone.app(), OrderTypeListActivity.class)).settle();
        phone.tap("示例商城订单").settle();
        assertForeground(WebActivity.class);
        assertEquals(server.baseUrl() + "html/shop_orders.html", phone.foreground().getIntent().getStringExtra("url"));
    }
}
