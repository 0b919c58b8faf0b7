/*
 * Tests the older life payment screens against the test server. The first group is credit card
 * repayment: from the life payments home's tile through the fee confirmation, the order, the live
 * cashier and the repayment record. The second is utility accounts: binding at a chosen payee,
 * unbinding by long press, and payment records. Two more tests cover screen behaviour, the grid's
 * footer and the contacts permission. loggedIn() is the shared start, creating the session, a fund
 * with a balance in fen and a pay password, then saving the login to preferences and launching;
 * repaymentForm() and gasListWithABoundAccount() build on it, so they follow it. Assertions read
 * both screens and the server's stores, such as credit orders keyed by user id and cashier orders
 * keyed by serial number.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.seldelin.psbc.mvp.ui.activity.payment.PayAddAccountActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayBillDetailActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayListActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PayMobileActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PaySelectCompanyActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PaymentRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.PropertyHomeActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.CreditRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardAddActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditCardConfirmActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PayCreditResultActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PaySelectCitysActivity;
import com.seldelin.psbc.mvp.ui.activity.payment.credit.PaySelectProvinceActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.start.Phone;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import stubserver.CashierArea;
import stubserver.OldScreensArea;
import stubserver.PayPasswordArea;
import stubserver.WalletArea;

/** Life payments of the older screens, the credit-card repayment and the utility accounts. */
public class OldLifePayJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";
    /**
     * Set on the server by loggedIn(); typing it into the cashier's password view pays, and the
     * wrong-password test types 000000 instead.
     */
    private static final String PAY_PASSWORD = "135790";
    /**
     * The fund that both loggedIn() and the balance checks use, so a payment's deduction is read
     * from the same fund it came from.
     */
    private static final int FUND = 11;

    /** A logged-in user at the main screen with a fund and a pay password. */
    private String loggedIn(long fen) throws Exception {
        // Returns the session id; the fund's fen balance is also saved to preferences narrowed to
        // int, well within range for these amounts.
        String sid = server.state.login(PHONE);
        server.area(WalletArea.class).addFund(sid, FUND, "福利账户" + FUND, 1, 1, fen, 0);
        server.area(PayPasswordArea.class).setPayPassword(sid, PAY_PASSWORD);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).putInt("balance", (int) fen).commit();
        phone.launch().settle();
        return sid;
    }

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    /** The repayment form, from the life-payments home's credit-card tile, filled for 邮储银行 (no branch asked). */
    private void repaymentForm(String cardNo, String amount) throws Exception {
        // This overload picks a bank that asks for no branch, so only the name, card number and
        // amount need typing.
        repaymentForm("邮储银行");
        phone.type("et_name", "张三").type("et_card_no", cardNo).type("et_amount", amount).settle();
    }

    /** The repayment form, from the life-payments home's credit-card tile, with a bank of its picker (321). */
    private void repaymentForm(String bank) throws Exception {
        // Starts from the life payments home each time, so the form is reached through its tile as
        // a user would.
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        phone.tap("信用卡还款").settle(); // the home's item 5 (cmd 310)
        assertForeground(PayCreditCardAddActivity.class);
        // Opens the bank picker; tapping the bank's shown name picks it and returns to the form.
        phone.tap("tv_bank").settle();
        phone.tap(bank).settle();
    }

    // Credit-card repayment, ordered (323), paid on the live cashier, then listed (324)

    @Test
    public void creditCardRepaymentIsPaidOnTheCashierAndListedAsRepaying() throws Exception {
        String sid = loggedIn(20000);
        repaymentForm("6225880012345678", "100");
        phone.tap("btn_next").settle();
        assertForeground(PayCreditCardConfirmActivity.class);
        phone.tap("btn_next").settle();
        assertForeground(OrderPayActivity.class); // the cashier found the order (206) by its serial number
        phone.tap("commit").settle();
        phone.type("password_view", PAY_PASSWORD).settle();
        // 100 yuan is 10000 fen, with 60 fen fee on top: 20000 - 10000 - 60 = 9940 fen left.
        assertEquals(20000 - 10000 - 60, server.area(WalletArea.class).balanceOf(sid, FUND)); // the repayment and its fee
        phone.tap("btn_ok").settle(); // the cashier's result, confirmed paid (219)
        assertForeground(PayCreditResultActivity.class);
        assertEquals("提交成功", ((TextView) phone.find("tv_pay_result")).getText().toString());
        assertNotNull(phone.find("iv_ad")); // the repayment's advert (138)
        phone.tap("btn_next").settle();
        assertForeground(PayCreditCardAddActivity.class);
        phone.tap("还款记录").settle();
        assertForeground(CreditRecordActivity.class);
        assertTrue(oldCmds().contains(324));
        assertNotNull(phone.find("还款中..."));
        assertNotNull(phone.find("张三"));
        // Formats the device date as month and day; the record row's date must begin with it.
        String today = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date()); // the phone's date, as the row shows it
        assertTrue("the repayment is of today: " + text("tv_date"), text("tv_date").startsWith(today));
    }

    @Test
    public void repaymentWithAWrongPayPasswordIsNotPaidAndListedWithoutState() throws Exception {
        String sid = loggedIn(20000);
        repaymentForm("6225880012345678", "100");
        phone.tap("btn_next").settle();
        phone.tap("btn_next").settle();
        phone.tap("commit").settle();
        // A wrong password leaves the fund and the cashier order untouched; order state 0 below
        // means still unpaid.
        phone.type("password_view", "000000").settle();
        assertNotNull(phone.find("您输入的支付密码有误，请重新输入。"));
        assertEquals(20000, server.area(WalletArea.class).balanceOf(sid, FUND));
        // The user's first credit order on the server; its orderNum is the serial the cashier
        // stores the order under.
        String sn = old().creditOrders.get(server.state.users.get(sid).get("userId").getAsLong()).get(0).get("orderNum").getAsString();
        assertEquals(0, server.area(CashierArea.class).orders.get(sn).get("state").getAsInt());
        // given up on the cashier: back on the form, the repayment is listed, not being repaid
        phone.tap("重试").tap("iv_close").settle();
        phone.back().settle();
        phone.tap("确认").settle();
        assertEquals("取消支付", Phone.lastToast());
        phone.back().settle();
        phone.tap("还款记录").settle();
        assertNotNull(phone.find("张三"));
        // The record row exists by name but without the repaying label, since the order was never
        // paid.
        assertNull(phone.find("还款中..."));
    }

    @Test
    public void repaymentOrderRefusedEndsTheWaitOnTheConfirmation() throws Exception {
        loggedIn(20000);
        repaymentForm("6225880012345678", "100");
        phone.tap("btn_next").settle();
        assertForeground(PayCreditCardConfirmActivity.class);
        // Armed only after the confirmation shows, so the fee step before it has already passed
        // and only the order command 323 fails.
        server.state.fail(323, 1);
        phone.tap("btn_next").settle();
        assertForeground(PayCreditCardConfirmActivity.class);
        assertNull(phone.find("加载中...")); // the loading dialog is gone
        // No order reached the server's store.
        assertTrue(old().creditOrders.isEmpty());
    }

    @Test
    public void repaymentFormWithoutAmountOrWithAShortCardNumberOrdersNothing() throws Exception {
        loggedIn(20000);
        repaymentForm("6225880012345678", "");
        // With no amount the button stays disabled, and the tap on it that follows must order
        // nothing.
        assertFalse(phone.find("btn_next").isEnabled());
        phone.tap("btn_next").settle();
        // A seven-digit card number with an amount enables the button but fails the screen's own
        // number check, so neither 322 nor 323 is sent.
        phone.type("et_card_no", "6225880").type("et_amount", "100").settle();
        phone.tap("btn_next").settle();
        assertEquals("银行卡号不正确", Phone.lastToast());
        assertForeground(PayCreditCardAddActivity.class);
        assertFalse(oldCmds().contains(322));
        assertFalse(oldCmds().contains(323));
    }

    @Test
    public void repaymentOfYuanAndCentsIsOrderedToTheCent() throws Exception {
        String sid = loggedIn(20000);
        repaymentForm("6225880012345678", "2.10");
        phone.tap("btn_next").settle();
        phone.tap("btn_next").settle();
        assertForeground(OrderPayActivity.class);
        // 2.10 yuan is ordered as 210 fen, the cents kept exactly.
        assertEquals(210, old().creditOrders.get(server.state.users.get(sid).get("userId").getAsLong()).get(0).get("amount").getAsInt());
    }

    @Test
    public void repaymentToABankThatNeedsABranchCarriesProvinceCityAndBranch() throws Exception {
        loggedIn(20000);
        // A bank whose isMain flag is 0, which makes the form show the province, city and branch
        // rows.
        repaymentForm("城市商业银行"); // isMain 0: the province, city and branch rows show
        phone.type("et_name", "张三").type("et_card_no", "6225880012345678").type("et_amount", "100").settle();
        phone.tap("et_addr").settle();
        assertForeground(PaySelectProvinceActivity.class);
        phone.tap("广东省").settle();
        // Picking a province fills the branch with its first city's default branch.
        assertEquals("广州市支行", ((TextView) phone.find("et_subbranch")).getText().toString()); // its first city's
        phone.tap("et_city").settle();
        assertForeground(PaySelectCitysActivity.class);
        phone.tap("深圳市").settle();
        // Emptying the branch disables the button even with every other field filled.
        phone.type("et_subbranch", "").settle();
        assertFalse(phone.find("btn_next").isEnabled()); // no branch, no repayment
        phone.type("et_subbranch", "深圳福田支行").tap("btn_next").settle();
        // The confirmation's region and branch are those returned by the fee step 322, which must
        // match what was entered.
        assertForeground(PayCreditCardConfirmActivity.class); // as the fee's answer (322) gives them back
        assertEquals("广东省", ((TextView) phone.find("tv_province")).getText().toString());
        assertEquals("深圳市", ((TextView) phone.find("tv_city")).getText().toString());
        assertEquals("深圳福田支行", ((TextView) phone.find("et_subbranch")).getText().toString());
    }

    /** The gas account 2000123456 bound earlier (305), its list opened from the life-payments home. */
    private long gasListWithABoundAccount() throws Exception {
        // A zero balance, since these tests never complete a payment.
        String sid = loggedIn(0);
        long userId = server.state.users.get(sid).get("userId").getAsLong();
        JsonObject card = new JsonObject();
        card.addProperty("id", 7);
        // Type 2 places the card among gas accounts, the list the gas tile opens below; the
        // billkey is the text tests tap and press.
        card.addProperty("type", 2);
        card.addProperty("billkey", "2000123456");
        // computeIfAbsent makes the user's list on first use, so cards add up per user id.
        old().lifeCards.computeIfAbsent(userId, k -> new ArrayList<>()).add(card);
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        phone.tap("layout_gas").settle();
        return userId;
    }

    // A water account bound at the payee picked among several (PaySelectCompanyActivity, 305)

    @Test
    public void waterAccountIsBoundAtThePayeePickedAmongSeveral() throws Exception {
        String sid = loggedIn(0);
        JsonObject east = new JsonObject();
        east.addProperty("appmsg", "东区水务");
        east.addProperty("code", "0602");
        east.addProperty("msg", "示例市东区自来水公司");
        // A second water payee under code 0602; the bill below is held only there, so the first
        // payee refuses this account number.
        old().lifeCompanies.get(6).add(east);
        old().bill("6100123456", 6, "0602", "李四", 2500);
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        phone.tap("layout_water").settle();
        assertForeground(PayAddAccountActivity.class); // no account bound yet
        phone.type("et_paynum_num", "6100123456").tap("btn_paynum_commit").settle();
        // Still on the add screen: the default payee has no such account.
        assertForeground(PayAddAccountActivity.class); // not an account of the first payee
        phone.tap("tv_paynum_name").settle();
        assertForeground(PaySelectCompanyActivity.class);
        phone.tap("示例市东区自来水公司").settle();
        assertEquals("示例市东区自来水公司", ((TextView) phone.find("tv_paynum_name")).getText().toString());
        phone.tap("btn_paynum_commit").settle();
        assertForeground(PayBillDetailActivity.class);
        // The user's first bound card on the server is the one just added.
        JsonObject bound = old().lifeCards.get(server.state.users.get(sid).get("userId").getAsLong()).get(0);
        assertEquals("6100123456", bound.get("billkey").getAsString());
    }

    // The records of a utility (308): a bill ordered and left unpaid on the cashier is still being paid

    @Test
    public void gasBillLeftUnpaidOnTheCashierShowsAsPayingInTheRecords() throws Exception {
        gasListWithABoundAccount();
        phone.tap("2000123456").settle();
        // Orders the bill and opens the cashier; leaving without paying keeps the record in its
        // paying state.
        phone.tap("btn_bill_commit").settle();
        assertForeground(OrderPayActivity.class);
        phone.back().settle();
        phone.tap("确认").settle(); // give up paying
        assertForeground(PayListActivity.class);
        phone.tap("缴费记录").settle();
        assertForeground(PaymentRecordActivity.class);
        assertNotNull(phone.find("缴费中"));
        // The gas bill's amount as the record row shows it.
        assertNotNull(phone.find("+46.80元"));
        // The month-day pattern gives, for example, 03月15日; its first three characters, 03月, are
        // what the month heading shows.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日"));
        assertTrue("the payment is of today: " + text("tv_date"), text("tv_date").startsWith(today));
        assertEquals(today.substring(0, 3), text("tv_month"));
    }

    // A bound utility account is unbound with a long press (307)

    @Test
    public void gasAccountIsUnboundWithALongPress() throws Exception {
        long userId = gasListWithABoundAccount();
        assertForeground(PayListActivity.class);
        phone.press("2000123456").settle();
        // Confirms the delete dialog: the server drops the card and the list redraws without it.
        phone.tap("确定").settle();
        assertTrue(old().lifeCards.get(userId).isEmpty());
        assertNull(phone.find("2000123456"));
    }

    @Test
    public void gasAccountUnbindRefusedEndsTheWait() throws Exception {
        long userId = gasListWithABoundAccount();
        // Command 307 fails, so the card stays stored, yet the deleting dialog must still close.
        server.state.fail(307, 1);
        phone.press("2000123456").settle();
        phone.tap("确定").settle();
        assertNull(phone.find("删除中...")); // the loading dialog is gone
        assertEquals(1, old().lifeCards.get(userId).size());
    }

    // The life-payments grid loads no more (no LoadListener): pushed up past its end, its footer closes at once

    @Test
    public void lifePaymentsGridPushedUpLeavesNoFooterLoading() throws Exception {
        loggedIn(0);
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        // Pushes the list past its end and advances 1500 ms so any footer loading would have had
        // time to start or finish.
        phone.push("recycler_view").advance(1500);
        // The refresh layout is read as the list view's first child; state None means no footer
        // load is running.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) ((ViewGroup) phone.find("recycler_view")).getChildAt(0)).getState());
    }

    // The phone top-up's contacts icon asks for READ_CONTACTS on the screen: denied, a toast; allowed, the contact picker

    @Test
    public void phoneTopUpContactsIconAsksForContactsThenOpensThePicker() throws Exception {
        loggedIn(0);
        phone.start(new Intent(phone.app(), PropertyHomeActivity.class)).settle();
        phone.tap("layout_phone").settle();
        assertForeground(PayMobileActivity.class);
        // Denied first: only the toast appears and no picker opens.
        phone.tap("iv_phone_note").settle().permissions(false).settle();
        assertEquals("您拒绝了相关权限，使用该功能需重新在设置中打开相关权限。", Phone.lastToast());
        phone.tap("iv_phone_note").settle().permissions(true).settle();
        // Allowed: the last intent in phone.left() is a pick action, the contact picker.
        assertEquals(Intent.ACTION_PICK, phone.left().get(phone.left().size() - 1).getAction());
    }
}
