/*
 * Drives the app's start-up from launch through the update prompt, the privacy consent, the
 * start-up advert and the tabbed main screen, against a server whose state each test edits before
 * launching. Assertions read the ordered list of command numbers the app sent (cmds()), the open
 * activities, the shared preferences and the last toast. Tests for a returning user call
 * agreedEarlier() before launch, and any server change meant to affect start-up is also made
 * before launch. The two private helpers turn the main screen's tab colours and visible fragments
 * into single strings, so one assertion compares a whole state.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.widget.ImageView;
import android.widget.TextView;

import com.seldelin.psbc.mvp.ui.StartAdvActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.UpdateActivity;
import com.seldelin.psbc.mvp.ui.contain.CustomerScanActivity;
import com.seldelin.psbc.mvp.ui.setting.HomePrivacyToastActivity;

import com.seldelin.psbc.start.Phone;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** The start from the launcher to the main shell. */
public class LaunchPathTest extends OnPhone {

    // version check, privacy re-check, start-up services

    @Test
    public void firstStartChecksVersionAndStartsServicesOnlyAfterConsent() throws Exception {
        phone.launch().settle();
        // Command 130 is already sent while consent is still pending, so the version check does
        // not wait for the dialog.
        assertTrue(cmds().contains(130));
        assertForeground(HomePrivacyToastActivity.class);
        // Neither 108 nor 901 may go out before the user agrees; checking both here pins the rule
        // that start-up services wait for consent.
        assertFalse(cmds().contains(108) || cmds().contains(901));
        phone.tap("agree_view").settle();
        assertTrue(cmds().contains(108));
        assertEquals(2, cmds().stream().filter(c -> c == 901).count()); // mini program and Lynx bundle
        assertForeground(TabActivity.class);
    }

    @Test
    public void agreedProtocolUnchanged_startsServicesWithoutAsking() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        assertFalse(phone.opened().contains(HomePrivacyToastActivity.class));
        List<Integer> cmds = cmds();
        // indexOf gives the first occurrence, and both >= 0 checks rule out -1 for a missing
        // command, so the first 108 must follow the first 701: [130, 701, 108] passes, [130, 108,
        // 701] fails.
        assertTrue(cmds.indexOf(130) >= 0 && cmds.indexOf(701) >= 0 && cmds.indexOf(108) > cmds.indexOf(701));
        // task() lists the activities still open, so only the main screen may remain, with no
        // splash or dialog under it.
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    @Test
    public void protocolChanged_asksAgainAndStoresTheNewTime() throws Exception {
        agreedEarlier();
        // Adding one day (86,400,000 ms) makes the server's protocol time newer than the stored
        // one, which must bring the consent dialog back.
        server.state.protocolTime += 86_400_000L;
        phone.launch().settle();
        assertForeground(HomePrivacyToastActivity.class);
        assertFalse(cmds().contains(108));
        phone.tap("agree_view").settle();
        // The stored time must equal the new server time, so a later start with the same time does
        // not ask again.
        assertEquals(server.state.protocolTime, prefs().getLong("PRIVACY_KEY_TIME", 0));
        assertForeground(TabActivity.class);
    }

    @Test
    public void unitWithoutCoordinates_startGoesOn() throws Exception {
        agreedEarlier();
        // Both coordinates are empty strings, the edge case under test: start-up must still reach
        // the main screen.
        server.state.latitude = "";
        server.state.longitude = "";
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The default handler collects exceptions from any thread, so a crash on a background
        // thread fails the test with the exceptions as the message.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        phone.launch().settle();
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertFalse(cmds().contains(121)); // no crash report either
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    // update prompt

    @Test
    public void optionalUpdateDismissed_startContinues() throws Exception {
        // The third argument marks whether the update is mandatory; false here, true in the next
        // test.
        server.state.newVersion(218, "2.1.8", false);
        phone.launch().settle();
        assertForeground(UpdateActivity.class);
        // The dialog shows the version name with a "V" in front.
        assertEquals("V2.1.8", ((TextView) phone.find("tv_version")).getText().toString());
        phone.tap("btn_cancel").settle();
        // Cancelling an optional update leads on to the privacy dialog, so the update prompt comes
        // before consent.
        assertForeground(HomePrivacyToastActivity.class);
        phone.tap("agree_view").settle();
        assertForeground(TabActivity.class);
    }

    @Test
    public void mandatoryUpdateRefused_closesTheApp() throws Exception {
        server.state.newVersion(218, "2.1.8", true);
        phone.launch().settle();
        assertForeground(UpdateActivity.class);
        phone.tap("btn_cancel").settle();
        // An empty task means every activity finished: refusing a mandatory update closes the app.
        assertTrue(phone.task().isEmpty());
        assertFalse(phone.opened().contains(HomePrivacyToastActivity.class));
    }

    @Test
    public void updateDownloadRefused_saysSoAndStartContinues() throws Exception {
        server.state.newVersion(218, "2.1.8", false);
        phone.launch().settle();
        assertForeground(UpdateActivity.class);
        // With the APK removed from the server the download fails with 404, and the toast reports
        // that status code.
        server.state.files.remove("files/psbc-218.apk");
        phone.tap("btn_update").settle();
        assertEquals("下载apk时出错。404", Phone.lastToast());
        assertTrue(phone.left().isEmpty());
        assertForeground(HomePrivacyToastActivity.class);
    }

    // privacy consent

    @Test
    public void agree_storesConsentAndOpensTheMainScreen() throws Exception {
        phone.launch().settle().tap("agree_view").settle();
        // Consent is kept as a boolean under this preferences key; the decline test checks that
        // the same key stays false.
        assertTrue(prefs().getBoolean("PRIVACY_KEY_217", false));
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    @Test
    public void decline_closesTheSplash() throws Exception {
        phone.launch().settle().tap("no_agree_view").settle();
        assertForeground(HomePrivacyToastActivity.class); // the notice, with "know" and "scan mode"
        phone.tap("know_view").settle();
        // Acknowledging the notice closes every activity without storing consent.
        assertTrue(phone.task().isEmpty());
        assertFalse(phone.opened().contains(TabActivity.class));
        assertFalse(prefs().getBoolean("PRIVACY_KEY_217", false));
    }

    @Test
    public void scanMode_opensTheGuestScreen() throws Exception {
        phone.launch().settle().tap("no_agree_view").settle().tap("scan_mode").settle();
        // Scan mode opens only the guest screen, not the main screen.
        assertEquals(Arrays.asList(CustomerScanActivity.class), task());
        // its search box opens the search page, whose calls the app's own module answers; the crash handler waits for the consent
        phone.tap("搜索商品").settle();
        LynxJobsTest.Reply reply = new LynxJobsTest.Reply();
        // Calls the native module directly as a page would; the Reply keeps the arguments passed
        // back.
        phone.page().callModule("STLynxNative", "getUserInfo", reply);
        assertEquals(1, reply.args.size());
        assertNull(Thread.getDefaultUncaughtExceptionHandler());
    }

    // start-up advert

    @Test
    public void advertOverTheMainScreen_skipReturnsToIt() throws Exception {
        agreedEarlier();
        server.state.addAd(7, server.baseUrl() + "files/tab-home-on.png", "https://static.example/ad.html");
        phone.launch().settle();
        // The advert opens on top of the main screen, so skipping only has to finish the advert.
        assertEquals(Arrays.asList(TabActivity.class, StartAdvActivity.class), task());
        // Only the start of the skip label is checked, since text may follow it.
        assertTrue(((TextView) phone.find("text_jump")).getText().toString().startsWith("跳过"));
        phone.tap("text_jump").settle();
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    @Test
    public void advertCountdownReturnsToTheMainScreen() throws Exception {
        agreedEarlier();
        server.state.addAd(7, server.baseUrl() + "files/tab-home-on.png", "https://static.example/ad.html");
        phone.launch().settle();
        assertForeground(StartAdvActivity.class);
        // Waits up to 10,000 ms for the main screen to come back to the front without any tap.
        assertTrue("the countdown ends", phone.until(() -> phone.foreground() instanceof TabActivity, 10_000));
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    // main shell

    @Test
    public void serverTabsSwitchPages_doubleBackExits() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // Command 402 must have been sent before the tabs are checked.
        assertTrue(cmds().contains(402));
        // The selected tab takes the first colour and the other the second; switching tabs swaps
        // them.
        assertEquals("#E60012 #999999", tabColors());
        assertNotNull("tab icon", ((ImageView) phone.find("iv_logo")).getDrawable());
        assertEquals("LynxFragment /home", shownPage());
        phone.tap("text=我的").settle();
        assertEquals("#999999 #E60012", tabColors());
        assertEquals("MyLynxFragment /mine", shownPage());
        phone.tap("text=首页").settle();
        assertEquals("LynxFragment /home", shownPage());
        phone.back().settle();
        // The first back press only shows the exit hint.
        assertEquals(phone.app().getString(R.string.twice_click_exit), Phone.lastToast());
        // A second back press must end the process with exit status 0.
        assertEquals(0, exitStatus(() -> phone.back().settle()));
    }

    /** The title colours of the tabs 首页 and 我的 (the server's active and inactive colours). */
    private String tabColors() {
        // getCurrentTextColor returns ARGB; masking with 0xFFFFFF drops the alpha byte, so
        // 0xFFE60012 prints as #E60012, and %06X keeps leading zeros.
        return String.format("#%06X #%06X", ((TextView) phone.find("首页")).getCurrentTextColor() & 0xFFFFFF,
                ((TextView) phone.find("我的")).getCurrentTextColor() & 0xFFFFFF);
    }

    /** The page fragment shown in the main screen, with its path. */
    private String shownPage() {
        StringBuilder s = new StringBuilder();
        // Every fragment the manager holds is checked, but only visible ones are listed.
        for (Fragment f : ((FragmentActivity) phone.foreground()).getSupportFragmentManager().getFragments()) {
            // The separator goes only between entries, so a single visible page gives
            // "LynxFragment /home"; a visible fragment without arguments would throw here.
            if (f.isVisible()) s.append(s.length() == 0 ? "" : ", ").append(f.getClass().getSimpleName()).append(' ').append(f.getArguments().getString("path"));
        }
        return s.toString();
    }
}
