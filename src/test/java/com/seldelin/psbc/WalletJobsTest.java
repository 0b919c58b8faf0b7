package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldelin.psbc.mvp.ui.user.BillDetailActivity;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.MyRecordActivity;
import com.zenlafen.tasm.LynxView;

import org.junit.Test;

import stubserver.WalletArea;

/** Jobs E1-E12 (reference/jobs.md 3.E): the wallet, opened from the "mine" page as its links open it. */
public class WalletJobsTest extends OnPhone {
    private String sid;

    /** The user logged in on an earlier start, with the funds the test gives. */
    private WalletArea loggedIn() {
        agreedEarlier();
        sid = server.state.login("13800138000");
        prefs().edit().putString("userSID", sid).commit();
        return server.area(WalletArea.class);
    }

    /** Starts the app, opens the "mine" tab and follows its page's link to a named page (as the page's navigatePage does). */
    private void openFromMine(String page) throws Exception {
        phone.launch().settle().tap("text=我的").settle().tap("text=首页").settle().tap("text=我的").settle(); // back on it: refreshed
        lynx(phone.foreground().getWindow().getDecorView()).callModule("STLynxNative", "navigatePage",
                "{\"jumpType\":\"0\",\"hrefUrl\":\"" + page + "\"}");
        phone.settle();
    }

    private static LynxView lynx(View v) {
        if (v instanceof LynxView && v.isShown()) return (LynxView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                LynxView l = lynx(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The text of the foreground activity's own view (not a list row's). */
    private String text(String id) {
        int res = phone.app().getResources().getIdentifier(id, "id", phone.app().getPackageName());
        return ((TextView) phone.foreground().findViewById(res)).getText().toString();
    }

    // E1: my assets

    @Test
    public void e1_myAssetsShowsTheFundsOfTheUser() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 1, "通用余额", 1, 1, 12345, 0);
        wallet.addFund(sid, 2, "餐补", 1, 2, 5000, 0);
        openFromMine("myAssets");
        assertForeground(ElectricAccountActivity.class);
        assertEquals("173.45", text("tv_amount"));
        assertTrue(phone.find("餐补") != null);
    }

    // E3: transfer from pending into the fund

    @Test
    public void e3_transferMovesPendingIntoTheFund() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 1000, 3000);
        openFromMine("myAssets");
        phone.tap("btn_transfer").settle();
        phone.type("et_input", "20").tap("btn_ok").settle();
        assertEquals(3000, wallet.balanceOf(sid, 2));
        assertEquals(1000, wallet.pending(sid, 2));
        assertTrue(phone.find("转账成功") != null);
        assertEquals("30.00", text("tv_amount"));
    }

    // E11: records and bill detail

    @Test
    public void e11_recordsShowWhatTheWalletDid_rowOpensItsBill() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 10000, 3000);
        openFromMine("myAssets");
        phone.tap("btn_transfer").settle().type("et_input", "30").tap("btn_ok").settle();
        phone.back().settle().back().settle();
        lynx(phone.foreground().getWindow().getDecorView()).callModule("STLynxNative", "navigatePage",
                "{\"jumpType\":\"0\",\"hrefUrl\":\"accountRecord\"}");
        phone.settle();
        assertForeground(MyRecordActivity.class);
        assertTrue(phone.find("待入账账户转入") != null);
        assertTrue("a transfer shows without a sign", phone.find("30.00") != null);
        assertTrue(phone.find("福利发放") != null);
        phone.tap("text=收入").settle();
        ((View) phone.find("待入账账户转入").getParent()).performClick(); // the row, clicked directly
        phone.settle();
        assertForeground(BillDetailActivity.class);
        assertTrue(cmds().contains(164));
        assertEquals("T00000002", text("tv_order_no"));
    }

    @Test
    public void e11_spendingTabShowsOnlyPayments() throws Exception {
        WalletArea wallet = loggedIn();
        wallet.addFund(sid, 2, "餐补", 1, 2, 10000, 0);
        openFromMine("accountRecord");
        phone.tap("text=支出").settle();
        assertTrue(phone.find("没有数据") != null);
    }
}
