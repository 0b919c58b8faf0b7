/*
 * Drives the app's wallet screens on a simulated phone against a test server and checks both what
 * the screens show and what the server records. Each test first calls loggedIn, which marks the
 * user as logged in and returns the WalletArea. The test then seeds that area with funds, cards,
 * red packets, coupons or pay methods. openFromMine then launches the app and asks the "mine"
 * page's Lynx view to navigate to a named page. Assertions read view texts, the commands the app
 * sent (cmds, lastCall) and the server's balances, so the server state must be seeded before the
 * screen that loads it opens.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.ui.card.BankCardListActivity;
import com.seldelin.psbc.mvp.ui.card.BindCardActivity;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd01Activity;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd02Activity;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.mvp.ui.rp.RedBagInfoActivity;
import com.seldelin.psbc.mvp.ui.rp.RedBagRecordActivity;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.user.SpecialAmountActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.card.BindWelfareCardActivity;
import com.seldelin.psbc.mvp.ui.user.AccountActivity;
import com.seldelin.psbc.mvp.ui.recharge.RechargeActivity;
import com.seldelin.psbc.mvp.ui.user.BillDetailActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.widget.CustomRecyclerView;
import androidx.fragment.app.FragmentActivity;
import com.seldelin.psbc.mvp.ui.fragment.MyCouponFragment;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.MyRecordActivity;
import com.lynx.tasm.LynxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import stubserver.AccountArea;
import stubserver.PayPasswordArea;
import stubserver.WalletArea;

/** The wallet, opened from the "mine" page as its links open it. */
public class WalletJobsTest extends OnPhone {
    /**
     * Session id of the logged-in user, set by loggedIn; every WalletArea and PayPasswordArea call
     * below is keyed by it, so each test must call loggedIn before using it.
     */
    private String sid;

    /** The user logged in on an earlier start, with the funds the test gives. */
    private WalletArea loggedIn() {
        // The user has to have agreed on an earlier start, before the login is added on top of it.
        agreedEarlier();
        sid = server.state.login("13800138000");
        // commit writes synchronously, so the stored session is on disk before the app is launched
        // later in the test.
        prefs().edit().putString("userSID", sid).commit();
        return server.area(WalletArea.class);
    }

    /** Starts the app, opens the "mine" tab and follows its page's link to a named page (as the page's navigatePage does). */
    private void openFromMine(String page) throws Exception {
        // Every tap is followed by settle so the tab switch finishes before the next tap.
        phone.launch().settle().tap("text=我的").settle().tap("text=首页").settle().tap("text=我的").settle(); // back on it: refreshed
        // The page name is pasted into the JSON unescaped, so it must be a plain name without
        // quotes or backslashes.
        lynx(phone.foreground().getWindow().getDecorView()).callModule("STLynxNative", "navigatePage",
                "{\"jumpType\":\"0\",\"hrefUrl\":\"" + page + "\"}");
        // The navigation starts a new activity; settle lets it come to the foreground before the
        // caller asserts on it.
        phone.settle();
    }

    /**
     * Depth-first search of the view tree that returns the first LynxView that is shown. It
     * returns null if there is none, and callModule on that result would then throw.
     */
    private static LynxView lynx(View v) {
        // isShown skips Lynx views that are in the tree but hidden, for example those of tabs that
        // are not selected.
        if (v instanceof LynxView && v.isShown()) return (LynxView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LynxView l = lynx(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The texts of the pager's current page (the other pages are laid out beside it). */
    private List<String> pageTexts() {
        // The pager is found by its id name; the adapter must be a FragmentStatePagerAdapter or
        // the cast below fails.
        ViewPager pager = (ViewPager) phone.find("view_page");
        List<String> out = new ArrayList<>();
        // Only the current page's fragment view is walked, so texts on neighbouring pages that are
        // laid out but not selected are not collected.
        texts(((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), out);
        return out;
    }

    /**
     * Collects the non-empty texts of shown TextViews in depth-first order. A hidden view ends the
     * walk for its whole subtree. EditTexts are TextViews, so typed input is collected too.
     */
    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view shows whole, where a user sees it without scrolling. */
    private boolean onScreen(String key) {
        // find returns null when no view matches; the check below turns that into false.
        View v = phone.find(key);
        Rect r = new Rect();
        // getGlobalVisibleRect is false when nothing of the view is visible. The size comparison
        // also rejects a view that is cut off at a screen edge or by a scrolling parent. For
        // example, a 100 px tall row with only 60 px visible gives a rect of height 60 and fails.
        return v != null && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    /**
     * Unix time in seconds, n days from now, where n may be negative for the past. The L makes the
     * product long; days(10) is now + 864000.
     */
    private static long days(int n) {
        return System.currentTimeMillis() / 1000 + n * 86400L;
    }

    /** The text of the foreground activity's own view (not a list row's). */
    @Override
    protected String text(String id) {
        // The id is looked up by its resource name in the app's package. An unknown name gives 0,
        // findViewById then returns null, and the cast's getText throws NullPointerException.
        int res = phone.app().getResources().getIdentifier(id, "id", phone.app().getPackageName());
        // findViewById returns the first match in the activity's tree.
        return ((TextView) phone.foreground().findViewById(res)).getText().toString();
    }

    // my assets

    @Test
    public void myAssetsShowsTheFundsOfTheUser() throws Exception {
        // The funds below are in cents.
        WalletArea wallet = loggedIn();
        // 12345 + 5000 cents across the two funds is the 173.45 expected as the total.
        wallet.addFund(sid, 1, "通用余额", 1, 1, 12345, 0);
        wallet.addFund(sid, 2, "餐补", 1, 2, 5000, 0);
        openFromMine("myAssets");
        assertForeground(ElectricAccountActivity.class);
        assertEquals("173.45", text("tv_amount"));
        assertTrue(text("tv_hint"), text("tv_hint").contains("余额上限5000.00元"));
        // The special fund appears as its own row on the assets screen.
        assertTrue(phone.find("餐补") != null);
    }

    // special fund

    @Test
    public void specialFundListsItsMerchants() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 5000, 0);
        // Merchant selection codes are keyed by the fund id as a string, "2" for the fund added
        // above.
        wallet.selectionCodes.put("2", Arrays.asList("M100", "M200"));
        openFromMine("myAssets");
        phone.tap("text=餐补").settle();
        assertForeground(SpecialAmountActivity.class);
        assertEquals("餐补", text("tv_name"));
        phone.tap("tv_special_2").settle();
        assertForeground(LynxActivity.class);
        HomeItemDat.ShopSet shopSet = (HomeItemDat.ShopSet) phone.foreground().getIntent().getSerializableExtra("shopSet");
        // Both the path extra and the shop set's codes are checked in one string. The codes joined
        // with a comma must match the list put under "2".
        assertEquals("/merchant-list M100,M200", phone.foreground().getIntent().getStringExtra("path") + " " + shopSet.getSelectionCodes());
    }

    @Test
    public void fundWithoutMerchantsStaysAndSaysSo() throws Exception {
        // No selection codes are set for fund 2, so the merchants button has nothing to open.
        loggedIn().addFund(sid, 2, "餐补", 1, 2, 5000, 0);
        openFromMine("myAssets");
        // With no merchants the app stays on the fund screen and only shows a toast.
        phone.tap("text=餐补").settle().tap("tv_special_2").settle();
        assertForeground(SpecialAmountActivity.class);
        assertEquals("没有可用的线下商户", Phone.lastToast());
        phone.tap("说明").settle().tap("我知道了").settle(); // the fund's description sheet, closed by its button
        // A null find shows that the sheet really closed and is not just covered.
        assertNull(phone.find("我知道了"));
    }

    // transfer from pending into the fund

    @Test
    public void transferMovesPendingIntoTheFund() throws Exception {
        WalletArea wallet = loggedIn();
        // Balance 1000 and pending 3000 cents. Moving "20" (2000 cents) leaves balance 3000 and
        // pending 1000, which the assertions below check.
        wallet.addFund(sid, 2, "餐补", 1, 2, 1000, 3000);
        openFromMine("myAssets");
        // Closing with iv_close first checks that the dialog can be dismissed without sending
        // anything.
        phone.tap("btn_transfer").settle().tap("iv_close").settle();
        assertNull(phone.find("et_input"));
        phone.tap("btn_transfer").settle();
        phone.type("et_input", "20").tap("btn_ok").settle();
        // Read from the server, so this checks what was really moved, not just what the screen
        // says.
        assertEquals(3000, wallet.balanceOf(sid, 2));
        assertEquals(1000, wallet.pending(sid, 2));
        assertTrue(phone.find("转账成功") != null);
        // The shown balance is refreshed after the transfer: 3000 cents becomes "30.00".
        assertEquals("30.00", text("tv_amount"));
    }

    @Test
    public void transferClosedBeforeItsReply_stillShowsTheResult() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 1000, 3000);
        openFromMine("myAssets");
        phone.tap("btn_transfer").settle();
        synchronized (server) { // the stand-in answers once the dialog is closed
            // advance(200) moves the phone's clock while the lock on server is held, so the dialog
            // is closed before any reply is processed.
            phone.type("et_input", "20").tap("btn_ok").tap("iv_close").advance(200);
        }
        // Settle only after the lock is released, so the pending reply is then delivered to a
        // screen whose dialog is gone.
        phone.settle();
        assertEquals(3000, wallet.balanceOf(sid, 2));
        assertTrue(phone.find("转账成功") != null);
    }

    @Test
    public void transferOfAllOfALargePendingAmount_movesItToTheCent() throws Exception {
        WalletArea wallet = loggedIn();
        // 20000001 cents is 200000.01. This amount checks that tv_all plus the transfer keep the
        // last cent.
        wallet.addFund(sid, 2, "餐补", 1, 2, 0, 20000001);
        // thirdAccountMaxAmount of 0 is treated as no cap here, so the whole pending amount can
        // land in the balance.
        server.state.users.get(sid).getAsJsonObject("bankInfo").addProperty("thirdAccountMaxAmount", 0); // no cap on the balance
        openFromMine("myAssets");
        phone.tap("btn_transfer").settle().tap("tv_all").settle().tap("btn_ok").settle();
        assertEquals(20000001, wallet.balanceOf(sid, 2));
        // Pending must be empty afterwards, so nothing was lost to rounding.
        assertEquals(0, wallet.pending(sid, 2));
    }

    // records and bill detail

    @Test
    public void recordsShowWhatTheWalletDid_rowOpensItsBill() throws Exception {
        WalletArea wallet = loggedIn();
        // The 10000 granted cents produce the "福利发放" record, and the transfer of 30 from pending
        // produces the "待入账账户转入" record.
        wallet.addFund(sid, 2, "餐补", 1, 2, 10000, 3000);
        openFromMine("myAssets");
        phone.tap("btn_transfer").settle().type("et_input", "30").tap("btn_ok").settle();
        // Two backs return from the assets screen to the "mine" page, whose Lynx view is then
        // asked for the record page directly.
        phone.back().settle().back().settle();
        lynx(phone.foreground().getWindow().getDecorView()).callModule("STLynxNative", "navigatePage",
                "{\"jumpType\":\"0\",\"hrefUrl\":\"accountRecord\"}");
        phone.settle();
        assertForeground(MyRecordActivity.class);
        assertTrue(phone.find("待入账账户转入") != null);
        assertTrue("a transfer shows without a sign", phone.find("30.00") != null);
        assertTrue(phone.find("福利发放") != null);
        // The row is clicked while the "收入" tab is selected.
        phone.tap("text=收入").settle();
        ((View) phone.find("待入账账户转入").getParent()).performClick(); // the row, clicked directly
        // Command 164 is the bill detail request for the clicked record.
        phone.settle();
        assertForeground(BillDetailActivity.class);
        assertTrue(cmds().contains(164));
        assertEquals("T00000002", text("tv_order_no"));
    }

    @Test
    public void billShowsItsAmountToTheCent() throws Exception {
        // 100000001 cents is 1000000.01. Both the list row and the bill detail must show it with
        // its sign and both decimals.
        loggedIn().addFund(sid, 2, "餐补", 1, 2, 100000001, 0); // 1000000.01 granted
        openFromMine("accountRecord");
        assertTrue(phone.find("+1000000.01") != null);
        ((View) phone.find("福利发放").getParent()).performClick();
        phone.settle();
        assertForeground(BillDetailActivity.class);
        // The detail screen must show the same signed amount as the list row.
        assertTrue(phone.find("+1000000.01") != null);
    }

    @Test
    public void spendingTabShowsOnlyPayments() throws Exception {
        WalletArea wallet = loggedIn();
        // Only a grant is recorded, with no payment, so the spending tab must be empty.
        wallet.addFund(sid, 2, "餐补", 1, 2, 10000, 0);
        openFromMine("accountRecord");
        assertForeground(MyRecordActivity.class);
        assertNull("the old records screen's 充值记录 / 消费记录", phone.find("消费记录"));
        // Both the "全部" tab and the tab bar must be fully visible without scrolling.
        assertTrue(onScreen("全部") && onScreen("tab_layout"));
        phone.tap("text=支出").settle();
        assertTrue(phone.find("没有数据") != null);
    }

    // my cards, hiding zero-balance cards

    @Test
    public void cardFundOpensItsCards_hidingZeroCardsIsKept() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 1, "通用余额", 1, 1, 12345, 0);
        wallet.addFund(sid, 2, "餐补", 1, 2, 5000, 0);
        // Type 2 marks a card fund. Its balance is carried by the cards added next: 880001 holds
        // 2000 and 880002 holds 0.
        wallet.addFund(sid, 5, "提货券", 2, 2, 0, 0);
        wallet.addCard(sid, "880001", 5, 2000, "123456");
        wallet.addCard(sid, "880002", 5, 0, "123456");
        openFromMine("myAssets");
        // The label counts both cards, including the empty one.
        assertTrue("the card fund's row, below the balances", onScreen("提货券（2张）"));
        phone.tap("text=提货券（2张）").settle(); // the card fund's row counts its cards
        assertForeground(MyCardListActivity.class);
        assertTrue(phone.find("880001") != null && phone.find("880002") != null);
        phone.tap("ck_box").settle();
        assertTrue(cmds().contains(157));
        // Command 157 saves the setting, and the server's user record must now hold 1.
        assertEquals(1, server.state.users.get(sid).get("isHideZeroCard").getAsInt());
        assertTrue(phone.find("880001") != null);
        assertTrue("the empty card is hidden", phone.find("880002") == null);
        // Codes for fund "5" are added after the list has opened; the assertion below expects them
        // in the opened shop set.
        wallet.selectionCodes.put("5", Arrays.asList("M300"));
        phone.tap("tv_special_2").settle(); // the card's merchants
        assertForeground(LynxActivity.class);
        assertEquals("M300", ((HomeItemDat.ShopSet) phone.foreground().getIntent().getSerializableExtra("shopSet")).getSelectionCodes());
    }

    @Test
    public void typeFilterConfirmedUntouchedKeepsTheShownType() throws Exception {
        WalletArea wallet = loggedIn();
        // Two card funds, each with one card, so a list filtered to one type shows exactly one of
        // the cards.
        wallet.addFund(sid, 5, "提货券", 2, 2, 0, 0);
        wallet.addFund(sid, 6, "礼品卡", 2, 2, 0, 0);
        wallet.addCard(sid, "880001", 5, 2000, "123456");
        wallet.addCard(sid, "880003", 6, 3000, "123456");
        openFromMine("myAssets");
        phone.tap("text=提货券（1张）").settle();
        assertForeground(MyCardListActivity.class);
        assertTrue(phone.find("880001") != null && phone.find("880003") == null);
        // Opening the type filter and confirming without a change must keep the type the list was
        // opened with.
        phone.tap("tv_title_right").settle().tap("tv_confirm").settle(); // the type shown selected, confirmed as it is
        assertEquals("提货券", text("tv_title"));
        assertTrue(phone.find("880001") != null && phone.find("880003") == null);
    }

    // change a card's password (the SMS code, cmds 119 and 127, is AccountArea's)

    /** The user opens the password change of a card (row of the card fund's list) and has an SMS code sent. */
    private JsonObject cardPasswordChange() throws Exception {
        // Builds a card fund with one card, 880001, whose password is 123456. The card's
        // JsonObject is returned so callers can read its password after the change.
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 5, "提货券", 2, 2, 0, 0);
        JsonObject card = wallet.addCard(sid, "880001", 5, 2000, "123456");
        openFromMine("myAssets");
        // tv_special_5 is the password change action on the card fund's screen.
        phone.tap("text=提货券").settle().tap("tv_special_5").settle();
        assertForeground(ModifyCardPwd01Activity.class);
        // Tapping tl_code asks the server for an SMS code (cmd 119).
        phone.tap("tl_code").settle();
        return card;
    }

    private String smsCode() {
        // The code is read from AccountArea by the user's telephone as the server holds it, so the
        // test types whatever code was actually issued.
        return server.area(AccountArea.class).smsCode(server.state.users.get(sid).get("telephone").getAsString());
    }

    @Test
    public void cardRowToTheChangedPassword() throws Exception {
        JsonObject card = cardPasswordChange();
        JsonObject sms = null;
        // calls is locked while it is read. If calls go on being appended, iterating without the
        // lock could fail.
        synchronized (server.state.calls) {
            // The last cmd 119 call wins. If none was sent, sms stays null and the next line
            // throws.
            for (JsonObject c : server.state.calls) if (c.get("cmd").getAsInt() == 119) sms = c.getAsJsonObject("data");
        }
        // The SMS request must name the updateCardPassword module.
        assertEquals("updateCardPassword", sms.get("module").getAsString());
        phone.type("et_code", smsCode()).settle().tap("btn_next").settle();
        assertForeground(ModifyCardPwd02Activity.class);
        phone.type("et_old_pwd", "123456").type("et_new_pwd", "654321").type("et_re_new_pwd", "654321").tap("btn_ok").settle();
        assertTrue(cmds().contains(154));
        // The card object held by the server is updated in place, so the returned reference shows
        // the new password.
        assertEquals("654321", card.get("password").getAsString());
        assertTrue("the change's screens are closed", !(phone.foreground() instanceof ModifyCardPwd02Activity));
    }

    @Test
    public void wrongSmsCodeOrOldPasswordChangesNothing() throws Exception {
        JsonObject card = cardPasswordChange();
        // Picks a code that surely differs from the issued one: "111111" if the real code is
        // "000000", otherwise "000000".
        phone.type("et_code", smsCode().equals("000000") ? "111111" : "000000").settle().tap("btn_next").settle();
        assertForeground(ModifyCardPwd01Activity.class);
        phone.type("et_code", smsCode()).settle().tap("btn_next").settle();
        // Three faults at once: the old password is wrong, the new one has only 5 digits, and the
        // confirmation differs. The check on the client must show tv_hint2 and send nothing.
        phone.type("et_old_pwd", "111111").type("et_new_pwd", "65432").type("et_re_new_pwd", "654321").tap("btn_ok").settle();
        assertEquals(View.VISIBLE, phone.find("tv_hint2").getVisibility());
        assertTrue("a short password is not sent", !cmds().contains(154));
        // With the new password fixed but the old one still wrong, the server refuses. The screen
        // stays and the card keeps 123456.
        phone.type("et_new_pwd", "654321").tap("btn_ok").settle();
        assertForeground(ModifyCardPwd02Activity.class);
        assertEquals("123456", card.get("password").getAsString());
    }

    // red packets

    @Test
    public void redPacketsBySort_withTheirRecords() throws Exception {
        WalletArea wallet = loggedIn();
        // Red packets in cents with an expiry in seconds. Sort 1 and sort 2 go to different tabs,
        // and the third packet expired a day ago.
        wallet.addRedPacket(sid, 1, "通用红包", 1, 800, days(10));
        wallet.addRedPacket(sid, 2, "餐饮红包", 2, 500, days(10));
        wallet.addRedPacket(sid, 3, "旧红包", 1, 900, days(-1));
        openFromMine("redEnvelope");
        assertForeground(RedBagInfoActivity.class);
        // Only packets that have not expired count: 800 + 500 = 1300 cents, "13.00". The 900 of
        // the expired packet is left out.
        assertEquals("13.00", text("tv_amount"));
        assertTrue(pageTexts().contains("通用红包"));
        assertTrue(!pageTexts().contains("餐饮红包") && !pageTexts().contains("旧红包"));
        // The "专用" tab shows the sort 2 packet.
        phone.tap("text=专用").settle();
        assertTrue(pageTexts().contains("餐饮红包"));
        phone.tap("tv_record").settle();
        assertForeground(RedBagRecordActivity.class);
        assertTrue(phone.find("+8.00") != null && phone.find("+5.00") != null);
        phone.back().settle().tap("text=常见问题").settle();
        assertForeground(ContainHomeActivity.class);
        // The FAQ link opens a content page identified by this id.
        assertEquals("572", phone.foreground().getIntent().getStringExtra("id"));
    }

    @Test
    public void lastDayCountdownShowsTheTimeLeft_afterABusyMainThreadAndAScrollAway() throws Exception {
        WalletArea wallet = loggedIn();
        // Expiry one hour from now, so the packet is on its last day and shows a countdown instead
        // of a date.
        long expiry = System.currentTimeMillis() / 1000 + 3600;
        wallet.addRedPacket(sid, 1, "限时红包", 1, 600, expiry);
        // Three more rows below the first, so the list has something to scroll.
        for (int i = 2; i <= 4; i++) wallet.addRedPacket(sid, i, "通用红包" + i, 1, 100, days(10));
        openFromMine("redEnvelope");
        ViewPager pager = (ViewPager) phone.find("view_page");
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = ((CustomRecyclerView) page.findViewById(R.id.recycle_view)).getRecycler();
        // The first row holds the one-hour packet; its counter view is kept to check later that
        // the same view is still there.
        View counter = list.getChildAt(0).findViewById(R.id.tv_counter);
        // Real time passes while the main looper is not run, so the countdown's ticks pile up
        // behind it.
        Thread.sleep(5000); // the main thread busy: the ticks wait for it
        // Runs the queued main-thread work; the shown time must then catch up with the real time
        // left.
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsTimeLeft(counter, expiry);
        // Scrolling one pixel more than the row's height takes the row fully off the list.
        int by = list.getChildAt(0).getHeight() + 1;
        list.scrollBy(0, by); // the row leaves the screen and comes back as it was (not bound again)
        Thread.sleep(4000);
        list.scrollBy(0, -by);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The same counter view is on screen again, so it was not replaced by a newly bound row.
        assertTrue(counter.isAttachedToWindow());
        assertShowsTimeLeft(counter, expiry);
    }

    /** The red packet's countdown (HH:MM:SS in six digits) shows the seconds left to expiry, within two seconds (a tick and the rounding of the bind). */
    private static void assertShowsTimeLeft(View c, long expiry) {
        // The ids are read in order: hours tens and units, minutes tens and units, seconds tens
        // and units.
        int[] ids = {R.id.tv_hour_decade, R.id.tv_hour_unit, R.id.tv_min_decade, R.id.tv_min_unit, R.id.tv_second_decade, R.id.tv_second_unit};
        long[] d = new long[6];
        for (int i = 0; i < 6; i++) d[i] = Long.parseLong(((TextView) c.findViewById(ids[i])).getText().toString());
        // For example, digits 0,0,5,9,5,8 give 0*3600 + 59*60 + 58 = 3598 s, checked against
        // expiry minus the current Unix second.
        long shown = (d[0] * 10 + d[1]) * 3600 + (d[2] * 10 + d[3]) * 60 + d[4] * 10 + d[5], left = expiry - System.currentTimeMillis() / 1000;
        // A difference of up to 2 s is accepted.
        assertTrue(shown + " s shown, " + left + " s left", Math.abs(shown - left) <= 2);
    }

    // equity and gift packages

    @Test
    public void equityUsableAndExpiredTabs() throws Exception {
        WalletArea wallet = loggedIn();
        // The first two equities use exchange types and the third another type. The second equity
        // expired two days ago.
        wallet.addEquity(sid, "视频会员月卡", "M_EXCHANGE_N", days(30));
        wallet.addEquity(sid, "咖啡券", "M_EXCHANGE_N_NEW", days(-2));
        wallet.addEquity(sid, "体检套餐", "M_OTHER", days(30));
        openFromMine("myEquity");
        assertForeground(EquityPagerActivity.class);
        assertTrue(pageTexts().contains("视频会员月卡"));
        // The expired one and the one with the other type must both be missing from the usable
        // tab.
        assertTrue(!pageTexts().contains("咖啡券") && !pageTexts().contains("体检套餐"));
        phone.tap("text=已失效").settle();
        assertTrue(pageTexts().contains("咖啡券"));
    }

    // my coupons

    @Test
    public void couponsByState_anUnusedCouponPastItsEndIsExpired() throws Exception {
        WalletArea wallet = loggedIn();
        // State 0 is unused and 1 is used. The third coupon is unused but ended a day ago, so it
        // belongs on the expired tab.
        wallet.addCoupon(sid, "满50减5", 500, 0, days(7));
        wallet.addCoupon(sid, "满20减2", 200, 1, days(7));
        wallet.addCoupon(sid, "满10减1", 100, 0, days(-1));
        openFromMine("coupon");
        assertForeground(MyCouponPagerActivity.class);
        // On the first tab only the unused coupon that has not ended is shown.
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(pageTexts().contains("满50减5"), pageTexts().contains("满20减2"), pageTexts().contains("满10减1")));
        assertTrue(pageTexts().contains("元")); // the unit of cmd 107 beside the amount
        phone.tap("text=已使用").settle();
        assertTrue(pageTexts().contains("满20减2"));
        phone.tap("text=已过期").settle();
        assertTrue(pageTexts().contains("满10减1"));
    }

    @Test
    public void couponsPushedToTheirEnd_loadThePagesAfterTheSecond() throws Exception {
        WalletArea wallet = loggedIn();
        // 45 unused coupons. Coupon i is named 满(100+i)减(i%9+1), so the last one, i=45, is
        // "满145减1".
        for (int i = 1; i <= 45; i++) wallet.addCoupon(sid, "满" + (100 + i) + "减" + (i % 9 + 1), (i % 9 + 1) * 100, 0, days(30));
        openFromMine("coupon");
        // Push the list to its end up to 20 times, stopping once the last coupon is on the page.
        for (int i = 0; i < 20 && !pageTexts().contains("满145减1"); i++) phone.push("recycle_view").settle();
        // The last coupon request must ask for page 3 or later, so loading went on past the second
        // page.
        assertTrue("page 3 is asked for (cmd 252): " + lastCall(252), lastCall(252).getAsJsonObject("data").get("page").getAsInt() >= 3);
        assertTrue(pageTexts().contains("满145减1"));
    }

    @Test
    public void couponPageThatFailedToLoad_comesOnTheNextPush() throws Exception {
        WalletArea wallet = loggedIn();
        for (int i = 1; i <= 45; i++) wallet.addCoupon(sid, "满" + (100 + i) + "减" + (i % 9 + 1), (i % 9 + 1) * 100, 0, days(30));
        openFromMine("coupon");
        // The next coupon request (cmd 252) answers with error 12001.
        server.state.fail(252, 12001); // page 2
        for (int i = 0; i < 20 && !pageTexts().contains("满145减1"); i++) phone.push("recycle_view").settle();
        // Rows are summed over every coupon fragment, because rows for one state may be held by
        // more than one fragment.
        int rows = ((FragmentActivity) phone.foreground()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCouponFragment) // the other states' pages hold none
                .mapToInt(f -> ((CustomRecyclerView) f.getView().findViewById(R.id.recycle_view)).getRecycler().getAdapter().getItemCount()).sum();
        assertEquals("all 45 coupons, page 2 among them", 45, rows);
    }

    // recharge, with the pay result coming back through WXPayEntryActivity

    @Test
    public void rechargeEntryFollowsTheServer() throws Exception {
        WalletArea wallet = loggedIn();
        // With recharge turned off on the server, following the link must not open the recharge
        // screen; the tab screen stays in front.
        wallet.showRecharge = false;
        openFromMine("recharge");
        assertForeground(TabActivity.class);
    }

    @Test
    public void rechargeIntoTheAccountPicked_asksItsPayMethods() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 1, "通用余额", 1, 1, 100, 0);
        wallet.addFund(sid, 3, "工会余额", 1, 1, 2500, 0);
        openFromMine("recharge");
        assertForeground(RechargeActivity.class);
        // Picks the second balance account in the account chooser and confirms it.
        phone.tap("rl_select_item").settle().tap("text=工会余额").settle().tap("btn_ok").settle();
        assertForeground(RechargeActivity.class);
        assertTrue(text("tv_item_title").startsWith("工会余额"));
        assertTrue("the pay methods of its funding type (cmd 224)", cmds().contains(224));
    }

    /** The user's other pay methods (cmd 224) in this order, the first the chosen one. */
    private void payMethods(Integer... methods) {
        // The server's list is emptied and refilled in place, so later pay method requests see the
        // new order. With no arguments the user has no pay methods.
        List<Integer> m = server.area(PayPasswordArea.class).payMethods(sid);
        m.clear();
        m.addAll(Arrays.asList(methods));
    }

    @Test
    public void rechargeByWeChat_payResultReachesTheRechargeScreen() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 1, "通用余额", 1, 1, 0, 0);
        // 1 first makes WeChat the chosen method; the assertion below expects the WeChat pay.
        payMethods(1, 2);
        openFromMine("recharge");
        assertTrue(onScreen("微信支付") && onScreen("支付宝支付"));
        // "50" becomes 5000 cents in the recharge order (cmd 212).
        phone.type("input_money", "50").tap("next_commit").settle();
        assertTrue(cmds().contains(212));
        // The order alone credits nothing.
        assertEquals("credited on the provider's notice", 0, wallet.balanceOf(sid, 1));
        // The provider's payment notice for order CZ00000001 is simulated here, and the fund is
        // credited on it.
        assertTrue(wallet.paid("CZ00000001"));
        assertEquals(5000, wallet.balanceOf(sid, 1));
        assertEquals("the WeChat pay was asked for", 2112, App.wxPayFrom);
        // WeChat's result is delivered back through WXPayEntryActivity, which must have been
        // opened and hand the result to the recharge screen.
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        assertForeground(RechargeActivity.class);
        assertTrue(phone.opened().contains(com.seldelin.psbc.wxapi.WXPayEntryActivity.class));
        assertTrue(phone.find("充值成功") != null);
    }

    @Test
    public void rechargeByAlipay_runsAlipaysPayTask() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 1, "通用余额", 1, 1, 0, 0);
        // 2 first makes Alipay the chosen method.
        payMethods(2, 1);
        openFromMine("recharge");
        phone.type("input_money", "12.5").tap("next_commit").settle();
        // "12.5" yuan becomes 1250 cents.
        assertEquals(1250, lastCall(212).getAsJsonObject("data").get("amount").getAsInt());
        // Waits up to 15000 ms for the failure toast.
        assertTrue("no Alipay app here: the SDK answers a failure", phone.until(() -> "支付失败".equals(Phone.lastToast()), 15000));
        phone.type("input_money", "2.1").tap("next_commit").settle();
        // "2.1" must become exactly 210 cents, checking that the conversion keeps the last cent.
        assertEquals("to the cent", 210, lastCall(212).getAsJsonObject("data").get("amount").getAsInt());
    }

    @Test
    public void amountTypedOverTheSelectedOne_replacesIt() throws Exception {
        loggedIn().addFund(sid, 1, "通用余额", 1, 1, 0, 0);
        payMethods(2, 1);
        openFromMine("recharge");
        phone.type("input_money", "12.5");
        android.widget.EditText input = (android.widget.EditText) phone.find("input_money");
        // The whole text is replaced with "2", as when all of it is selected and a digit is typed,
        // so the amount sent is 200 cents and not a mix of old and new.
        input.getText().replace(0, input.length(), "2"); // all of it selected, "2" typed
        phone.tap("next_commit").settle();
        assertEquals(200, lastCall(212).getAsJsonObject("data").get("amount").getAsInt());
    }

    @Test
    public void emptyAmountOrNoPayMethodSendsNoRecharge() throws Exception {
        loggedIn().addFund(sid, 1, "通用余额", 1, 1, 0, 0);
        // No pay methods: the recharge screen must say so and hide both pay options.
        payMethods();
        openFromMine("recharge");
        assertEquals(View.VISIBLE, phone.find("tv_no_pay").getVisibility());
        assertTrue(phone.find("微信支付") == null && phone.find("支付宝支付") == null);
        phone.tap("next_commit").settle();
        // The empty amount is checked before the pay method.
        assertEquals("请输入充值数量", Phone.lastToast());
        phone.type("input_money", "50").tap("next_commit").settle();
        assertEquals("暂无付款方式", Phone.lastToast());
        assertTrue(!cmds().contains(212));
    }

    @Test
    public void anAccountWithNoPayMethodPickedAfterOneWithThem_sendsNoRecharge() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 1, "通用余额", 1, 1, 0, 0);
        wallet.addFund(sid, 3, "工会余额", 1, 1, 0, 0);
        // The first account has both methods. The list is emptied after the screen opens, so only
        // the account picked next sees none.
        payMethods(1, 2);
        openFromMine("recharge");
        payMethods();
        // Switching to the second account must reload its pay methods and show that there are
        // none.
        phone.tap("rl_select_item").settle().tap("text=工会余额").settle().tap("btn_ok").settle();
        assertEquals(View.VISIBLE, phone.find("tv_no_pay").getVisibility());
        phone.type("input_money", "50").tap("next_commit").settle();
        assertEquals("暂无付款方式", Phone.lastToast());
        assertTrue(!cmds().contains(212));
    }

    // bind a welfare card or voucher; the balance it lands in, with the expiry notice

    @Test
    public void bindVoucherIntoAFund_thenTheBalanceShowsIt_withItsExpiryNotice() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 1000, 0);
        // 1000 cents of fund 2 expire in 10 days; the notice below shows this as "10.0".
        wallet.expiring(sid, 2, 1000, days(10));
        wallet.addFund(sid, 5, "提货券", 2, 2, 0, 0);
        wallet.addCard(sid, "880001", 5, 2000, "123456");
        // The welfare card that is bound below. Its 8800 cents go into fund 2: 1000 + 8800 = 9800,
        // shown as "98.00".
        wallet.issueCard("6200000000000000001", "123456", 2, 8800, 3);
        openFromMine("bindCard");
        assertForeground(BindWelfareCardActivity.class);
        // Typed with spaces, as the input groups digits. A full card number triggers cmd 276
        // before any submit.
        phone.type("et_card_no", "6200 0000 0000 0000 001").settle();
        assertTrue(cmds().contains(276));
        phone.type("password_view", "123456").tap("btn_commit").settle();
        assertEquals(9800, wallet.balanceOf(sid, 2));
        assertTrue(phone.find("绑定成功") != null);
        phone.tap("tv_know").settle();
        assertForeground(AccountActivity.class);
        assertTrue(phone.find("98.00") != null);
        assertTrue(phone.find("有一笔10.0的福利金即将到期") != null);
        assertTrue(onScreen("餐补"));
        // Switching the fund type shows the card funds and hides the balance funds.
        phone.tap("text=卡券资金").settle();
        assertTrue("the other fund type's list", onScreen("提货券") && phone.find("餐补") == null);
        phone.tap("text=提货券（1张）").settle(); // the entry of the card fund's cards
        assertForeground(MyCardListActivity.class);
    }

    @Test
    public void cardNumberReadFromAPhotoInTheAlbum() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.issueCard("6200000000000000001", "123456", 2, 8800, 3);
        File photo = new File(phone.app().getCacheDir(), "card.jpg");
        // The photo's bytes are plain text. Only their Base64 form matters, as the key the server
        // maps to the card number.
        byte[] picture = "a photo of card 6200000000000000001".getBytes("UTF-8");
        Files.write(photo.toPath(), picture);
        wallet.cardPhotos.put(Base64.getEncoder().encodeToString(picture), "6200000000000000001");
        // Both permissions are granted because READ_MEDIA_IMAGES applies from Android 13 and
        // READ_EXTERNAL_STORAGE to earlier versions.
        shadowOf(phone.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        openFromMine("bindCard");
        phone.tap("text=拍照识别").settle().tap("weixin_tv").settle();
        // The picker's result returns the file's Uri as if the user chose it in the album.
        phone.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))).settle();
        // Command 109 sends the picture to be read.
        assertTrue(cmds().contains(109));
        // Spaces are removed because the field groups the digits.
        assertEquals("6200000000000000001", text("et_card_no").replace(" ", ""));
        assertTrue("the card's type is asked next", cmds().contains(276));
    }

    @Test
    public void wrongPasswordBindsNothing() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 0, 0);
        wallet.issueCard("6200000000000000001", "123456", 2, 8800, 3);
        openFromMine("bindCard");
        // Right card number, wrong password.
        phone.type("et_card_no", "6200 0000 0000 0000 001").type("password_view", "654321").tap("btn_commit").settle();
        assertTrue(phone.find("券号或密码错误") != null);
        phone.tap("关闭").settle();
        assertNull(phone.find("券号或密码错误"));
        assertEquals(0, wallet.balanceOf(sid, 2));
        // The card stays issued and can still be bound, and the fund is unchanged.
        assertTrue(wallet.issuedCards.containsKey("6200000000000000001"));
    }

    @Test
    public void shortCardNumberIsRefusedBeforeAnyRequest() throws Exception {
        loggedIn();
        openFromMine("bindCard");
        // "6200 0000" has 8 digits, short of 19, so the check on the client refuses it before any
        // bind request.
        phone.type("et_card_no", "6200 0000").type("password_view", "123456").tap("btn_commit").settle();
        assertEquals("未输入券号，或输入券号不足19位", Phone.lastToast());
        assertTrue(!cmds().contains(275));
    }

    // the bank card list and the card binding screen, which nothing in the app starts

    @Test
    public void bankCardListShowsTheOpenBankAccount() throws Exception {
        loggedIn();
        // The user's bank info object is changed in place, before the screen requests it (cmd
        // 604).
        JsonObject bank = server.area(PayPasswordArea.class).bankInfo(sid);
        bank.addProperty("isOpen", true);
        bank.addProperty("isSign", true);
        bank.addProperty("bankAcctNo", "6217000000001234");
        // The screen is started by an explicit intent after the app has launched, so the session
        // is already set up.
        phone.launch().settle().start(new Intent(phone.app(), BankCardListActivity.class)).settle();
        assertTrue(cmds().contains(604));
        // The expected text uses the app's own card number formatting.
        assertTrue(phone.find(StringUtils.formatCardNumber("6217000000001234")) != null);
    }

    @Test
    public void bindCardAddsTheCardsMoneyToItsFund() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 1000, 0);
        // 1000 + 5000 cents must make 6000 in fund 2.
        wallet.issueCard("6200000000000000002", "123456", 2, 5000, 3);
        phone.launch().settle().start(new Intent(phone.app(), BindCardActivity.class)).settle();
        // On this screen the number is typed without spaces.
        phone.type("et_card_no", "6200000000000000002").type("password_view", "123456").tap("btn_commit").settle();
        assertTrue(cmds().contains(148));
        assertEquals(6000, wallet.balanceOf(sid, 2));
        assertEquals("绑定成功", Phone.lastToast());
        // After a successful bind the screen closes.
        assertTrue(!(phone.foreground() instanceof BindCardActivity));
    }
}
