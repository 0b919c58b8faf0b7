/*
 * Tests the old card binding screen against the test server's wallet. onTheOldBinding() logs a
 * user in with fund 11 holding a given balance in fen, saves the login in preferences, launches,
 * and opens BindCardActivity by a bare intent. Each test then issues a card on the server, submits
 * a number and password through bind(), and checks three things: which old commands ran (149, then
 * 148 when binding goes through), the fund's balance, and the screen in front. The cases are
 * success with the amount shown in yuan, local validation that sends nothing, an unknown card or
 * wrong password, and the verify prompt for an unverified user whose balance would pass a limit.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.seldelin.psbc.mvp.ui.activity.charge.WalletAcitivity;
import com.seldelin.psbc.mvp.ui.activity.user.BindCardActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.fragment.IdentifyAlertFragment;
import com.seldelin.psbc.start.Phone;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.WalletArea;

/**
 * The old card binding (mvp.ui.activity.user.BindCardActivity, old cmds 149 and
 * 148): a card's number and the password on it; its money then shows in the old wallet. No screen of the first
 * commit starts it: it is started by its intent, which carries no extras.
 */
public class OldBindCardJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";
    /**
     * The same id is used for the user's fund and for every issued card, so a bound card's money
     * lands in this fund.
     */
    private static final int FUND = 11;
    /**
     * Nineteen digits, the length the screen demands; the twelve-digit number in the validation
     * test is refused for that reason.
     */
    private static final String CARD = "6200123456789012345";

    /** A logged-in user with a fund (as after a login on an earlier start), on the old card binding. */
    private String onTheOldBinding(long fen) throws Exception {
        String sid = server.state.login(PHONE);
        server.area(WalletArea.class).addFund(sid, FUND, "福利账户" + FUND, 1, 1, fen, 0);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).putInt("balance", (int) fen).commit();
        phone.launch().settle();
        phone.start(new Intent(phone.app(), BindCardActivity.class)).settle();
        return sid;
    }

    /**
     * Fills both fields and settles before the submit tap, so every test submits the same way and
     * a retry can tap tv_commit alone with the fields kept.
     */
    private void bind(String cardNo, String password) throws Exception {
        phone.type("et_card_no", cardNo).type("input_code_view", password).settle();
        phone.tap("tv_commit").settle();
    }

    @Test
    public void bindACardByItsPassword_itsMoneyShowsInTheOldWallet() throws Exception {
        String sid = onTheOldBinding(8050);
        // A card worth 5000 fen, 50 yuan, paid into FUND when bound.
        server.area(WalletArea.class).issueCard(CARD, "246810", FUND, 5000, 3);
        bind(CARD, "246810");
        assertEquals(Arrays.asList(149, 148), oldCmds());
        // Balances add in fen: 8050 + 5000 = 13050 fen, which the screens below show as 130.50
        // yuan.
        assertEquals(8050 + 5000, server.area(WalletArea.class).balanceOf(sid, FUND));
        // The success text for a whole amount shows no cents; the next test shows a 5050 fen card
        // with them.
        assertNotNull(phone.find("您已绑定成功，充值¥ 50"));
        phone.tap("btn_login").settle();
        assertFalse(phone.foreground() instanceof BindCardActivity);
        // the old wallet, as the old user centre opens it
        phone.start(new Intent(phone.app(), UserActivity.class)).settle();
        // The user centre shows 13050 fen as 130.50 with a yuan sign, and the wallet as the bare
        // 130.50.
        assertEquals("130.50元", ((TextView) phone.find("tv_balance")).getText().toString()); // the user centre's, in yuan
        phone.tap("rl_wallet").settle();
        assertForeground(WalletAcitivity.class);
        assertEquals("130.50", ((TextView) phone.find("tv_balance")).getText().toString());
        assertNotNull(phone.find("卡券绑定"));
    }

    @Test
    public void theBoundAmountShowsItsCents() throws Exception {
        onTheOldBinding(0);
        server.area(WalletArea.class).issueCard(CARD, "246810", FUND, 5050, 3);
        bind(CARD, "246810");
        // 5050 fen is 50.50 yuan, so the cents appear, unlike the 5000 fen card's 50.
        assertEquals("您已绑定成功，充值¥ 50.50", ((TextView) phone.find("tv_hint")).getText().toString());
    }

    @Test
    public void anEmptyOrShortNumberOrPasswordIsRefusedBeforeAnyCall() throws Exception {
        onTheOldBinding(0);
        server.area(WalletArea.class).issueCard(CARD, "246810", FUND, 5000, 3);
        bind("", "246810");
        assertEquals("卡号为空", Phone.lastToast());
        bind("620012345678", "246810");
        assertEquals("请输入19位卡号", Phone.lastToast());
        bind(CARD, "2468");
        assertEquals("请输入卡片上的密码", Phone.lastToast());
        // Empty number, short number and four-digit password are all refused on the phone: no old
        // command was sent.
        assertTrue(oldCmds().isEmpty());
        assertForeground(BindCardActivity.class);
    }

    @Test
    public void aCardOfNoIssueOrAWrongPasswordIsNotBound() throws Exception {
        String sid = onTheOldBinding(0);
        bind(CARD, "246810");
        // With no card issued, the check 149 fails and the binding 148 is never called.
        assertEquals(Arrays.asList(149), oldCmds());
        server.area(WalletArea.class).issueCard(CARD, "246810", FUND, 5000, 3);
        bind(CARD, "135790");
        // The second attempt's check passes, so 148 is sent and refuses the wrong password,
        // leaving the fund at zero.
        assertEquals(Arrays.asList(149, 149, 148), oldCmds());
        assertEquals(0, server.area(WalletArea.class).balanceOf(sid, FUND));
        assertForeground(BindCardActivity.class);
    }

    @Test
    public void anUnverifiedUserWhoseMoneyWouldPassTheLimitIsAskedToVerify_andNothingIsBound() throws Exception {
        // 80000 fen held plus the card's 30000 gives 110000, enough for the screen to stop after
        // 149 and ask for verification.
        String sid = onTheOldBinding(80000);
        server.area(WalletArea.class).issueCard(CARD, "246810", FUND, 30000, 3);
        bind(CARD, "246810");
        assertEquals(Arrays.asList(149), oldCmds());
        assertTrue(((FragmentActivity) phone.foreground()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof IdentifyAlertFragment));
        // The prompt stops before 148, so the balance is unchanged.
        assertEquals(80000, server.area(WalletArea.class).balanceOf(sid, FUND));
        // verified, the same card binds
        prefs().edit().putInt("real_name", 1).commit();
        phone.tap("iv_close").settle();
        phone.tap("tv_commit").settle();
        assertEquals(Arrays.asList(149, 149, 148), oldCmds());
        assertEquals(80000 + 30000, server.area(WalletArea.class).balanceOf(sid, FUND));
    }
}
