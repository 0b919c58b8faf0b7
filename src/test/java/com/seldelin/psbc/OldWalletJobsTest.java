/*
 * Drives the old wallet's recharge flow on the emulated phone against the stub server: opening the
 * wallet from the user centre, choosing an amount, picking a channel and paying, then checking the
 * balance and records. Each test starts from onTheOldWallet, which seeds a fund on the server and
 * saved login preferences before any screen opens. Payment outcomes are injected from outside the
 * app, either as a WeChat PayResp sent through the SDK channel or as the Alipay SDK failing on its
 * own. Assertions read both the screens and the server's recorded old cmds, recharge orders and
 * fund balances.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargeActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.RechargePayActivity;
import com.seldelin.psbc.mvp.ui.activity.charge.WalletAcitivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.LocalDate;

import org.junit.Test;

import stubserver.OldScreensArea;
import stubserver.WalletArea;

/** The old wallet's recharge, from the server's options (old cmd 232) to the balance. */
public class OldWalletJobsTest extends OnPhone {
    /**
     * One fund id serves both seeding the balance and reading it back with balanceOf, so the two
     * must stay in step.
     */
    private static final String PHONE = "13800000001";
    private static final int FUND = 11;

    /**
     * A logged-in user with a fund (as after a login on an earlier start), on the old wallet, opened from the old
     * user centre (which the old home, left out of the build, starts).
     */
    private String onTheOldWallet(long fen) throws Exception {
        // The server issues the sid here; the same sid keys the fund, the saved preferences and
        // later balance checks.
        String sid = server.state.login(PHONE);
        server.area(WalletArea.class).addFund(sid, FUND, "福利账户" + FUND, 1, 1, fen, 0);
        agreedEarlier();
        // These preferences must be written before launch so that the app starts already logged
        // in; the user id comes from the server's own user record.
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        phone.launch().settle();
        // The user centre is started directly with an Intent, and the wallet is then reached
        // through its rl_wallet row.
        phone.start(new Intent(phone.app(), UserActivity.class)).settle();
        phone.tap("rl_wallet").settle();
        assertForeground(WalletAcitivity.class);
        return sid;
    }

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    /**
     * Searches the old calls while holding the list's own lock, the same way the OnPhone helpers
     * read the call lists.
     */
    private boolean oldCmdSent(int cmd) {
        synchronized (old().calls) {
            for (JsonObject c : old().calls) if (c.get("cmd").getAsInt() == cmd) return true;
        }
        return false;
    }

    @Test
    public void rechargeFromTheOldWalletByWeChat_theBalanceShowsIt() throws Exception {
        // 8050 fen appears on screen as "80.50".
        String sid = onTheOldWallet(8050);
        assertEquals("80.50", text("tv_balance"));
        phone.tap("tv_recharge").settle();
        assertForeground(RechargeActivity.class);
        assertTrue(oldCmdSent(232));
        // The money2 preset is the 100 yuan option: the pay screen shows 100 and the order carries
        // 10000 fen.
        phone.tap("money2").settle().tap("next_commit").settle();
        assertForeground(RechargePayActivity.class);
        assertEquals("支付100元", text("next_step"));
        phone.tap("we_chat_pay").settle().tap("next_step").settle();
        JsonObject order = old().recharges.get(0);
        // A payType of 1 marks the WeChat channel; the Alipay test below expects 2.
        assertEquals(1, order.get("payType").getAsInt());
        assertEquals(10000, order.get("amount").getAsInt());
        weChatAnswers(PayResp.ErrCode.ERR_OK);
        assertTrue(phone.opened().contains(WXPayEntryActivity.class));
        assertTrue("WeChat tells the backend", old().paid(order.get("orderId").getAsString()));
        // Two backs leave the payment screens so that the wallet shows again and reloads its
        // balance.
        phone.back().settle().back().settle();
        assertForeground(WalletAcitivity.class);
        // 8050 + 10000 = 18050 fen, which shows as "180.50".
        assertEquals("180.50", text("tv_balance"));
        assertEquals(8050 + 10000, server.area(WalletArea.class).balanceOf(sid, FUND));
        phone.pull("recycler").settle(); // the records load once: a pull brings the recharge's
        // The record row is located by its amount text, and its date is read from the sibling
        // tv_date in the same parent.
        String date = ((TextView) ((View) phone.find("+100.00积分").getParent()).findViewById(R.id.tv_date)).getText().toString();
        assertTrue("the recharge's record is of today: " + date, date.startsWith(LocalDate.now().toString()));
    }

    @Test
    public void noRecordsYet_aPullUnderTheEmptyViewLoadsTheNewRow() throws Exception {
        String sid = onTheOldWallet(0);
        assertNotNull(phone.find("没有记录"));
        // A second fund with 4500 fen gives the records list a new row, shown as "+45.00积分".
        server.area(WalletArea.class).addFund(sid, FUND + 1, "福利账户", 1, 1, 4500, 0); // a record of 45.00 arrives
        phone.pull("recycler").settle(); // the pull under the empty view asks for the records again
        assertNotNull(phone.find("+45.00积分"));
        assertNull("the rows take the empty view away", phone.find("没有记录"));
    }

    @Test
    public void amountRules_emptyHoldsNext_belowTenRefused_aboveThousandCapped() throws Exception {
        onTheOldWallet(0);
        phone.tap("tv_recharge").settle();
        // With the amount empty the next button is disabled, so the tap below leaves the app on
        // the recharge screen.
        assertFalse(phone.find("next_commit").isEnabled());
        phone.tap("next_commit").settle();
        assertForeground(RechargeActivity.class);
        phone.type("input_money", "5").settle().tap("next_commit").settle();
        assertEquals("充值金额不得低于10元", Phone.lastToast());
        assertForeground(RechargeActivity.class);
        // An input of 5000 is cut down to 1000 in the field itself, so the pay screen asks for
        // 1000 yuan.
        phone.type("input_money", "5000").settle();
        assertEquals("1000", text("input_money"));
        phone.tap("next_commit").settle();
        assertEquals("支付1000元", text("next_step"));
    }

    @Test
    public void payScreenOffersTheServersChannelsOnly_andAsksForOneAndTheAgreement() throws Exception {
        // Removes the channel at index 1 before the wallet opens, so the pay screen never learns
        // of it.
        old().rechargeChannels.remove(1); // Alipay (subType 9) not offered
        onTheOldWallet(0);
        phone.tap("tv_recharge").settle().type("input_money", "20").settle().tap("next_commit").settle();
        assertNotNull(phone.find("we_chat_pay"));
        assertNull(phone.find("ali_pay"));
        phone.tap("next_step").settle();
        assertEquals("请选择支付方式", Phone.lastToast());
        // The agreement starts ticked, so tapping img_select unticks it and the next step is
        // refused with the agreement toast.
        phone.tap("we_chat_pay").settle().tap("img_select").settle().tap("next_step").settle(); // the agreement, ticked at first, unticked
        assertEquals("请先勾选《" + phone.app().getString(R.string.app_name) + "充值服务协议》", Phone.lastToast());
        assertTrue(old().recharges.isEmpty());
    }

    @Test
    public void alipayPaymentThatFails_leavesTheBalance() throws Exception {
        // 3000 fen shows as "30.00"; money1 is another preset amount.
        String sid = onTheOldWallet(3000);
        phone.tap("tv_recharge").settle().tap("money1").settle().tap("next_commit").settle();
        phone.tap("ali_pay").settle().tap("next_step").settle();
        JsonObject order = old().recharges.get(0);
        assertEquals(2, order.get("payType").getAsInt());
        // Polls for up to 15000 ms, because the SDK reports its failure asynchronously.
        assertTrue("no Alipay app here: the SDK answers a failure",
                phone.until(() -> "支付宝支付失败".equals(Phone.lastToast()), 15000));
        phone.settle();
        assertTrue(phone.opened().contains(WXPayEntryActivity.class));
        // The order stays unpaid, so the balance must still be 3000 fen.
        assertFalse(order.get("paid").getAsBoolean());
        phone.back().settle().back().settle();
        assertForeground(WalletAcitivity.class);
        assertEquals("30.00", text("tv_balance"));
        assertEquals(3000, server.area(WalletArea.class).balanceOf(sid, FUND));
    }
}
