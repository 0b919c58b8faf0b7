/*
 * Drives the merchant cashier screens on a simulated phone against a stub server whose merchant
 * area holds staff, trades, notices and supervisor passwords, and checks both what the screens
 * show and what the stub recorded. Each test first seeds that area with customer pay codes, extra
 * staff or earlier collections made through collected. It then calls signedIn to reset the speech
 * engine, launch the app and put a staff record in preferences, and only then starts
 * MerchantMainActivity or another screen. Most taps are followed by settle, so each screen's work
 * finishes before the next assertion. Amounts go to the stub in fen and are shown in yuan with two
 * decimals.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderChangePwActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.LeaderLostPwdNextActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantBillActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantChangePwActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantInfoConfirmActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMainActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManager;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerAdd;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantManagerNote;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantMsgReadActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantPayResultActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.MerchantUndoListActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.SelectCalendarActivity;
import com.seldelin.psbc.mvp.ui.activity.merchants.SettingActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import stubserver.AccountArea;
import stubserver.OldStackArea;

/** The merchant cashier, after the merchant's login. */
public class MerchantJobsTest extends OnPhone {

    /**
     * Every call returns the stub's merchant area, so a test's seeding before launch and its
     * checks after the screens acted read and write the same collections.
     */
    private OldStackArea merchant() {
        return server.area(OldStackArea.class);
    }

    /** The app after its start, with the merchant staff of that token signed in (what the merchant's login leaves). */
    private void signedIn(String token) throws Exception {
        // a new process has no speech engine yet (App keeps it in a static field)
        java.lang.reflect.Field announcer = App.class.getDeclaredField("announcer");
        // The field is private, so it must be opened before it can be cleared.
        announcer.setAccessible(true);
        // A static field survives between tests in the same JVM; without clearing it the app would
        // reuse an earlier test's engine, and getLastTextToSpeechInstance could point at an engine
        // that never spoke in this test.
        announcer.set(null, null);
        // The privacy agreement is marked as accepted beforehand, so the launch goes straight to
        // the main screen.
        agreedEarlier();
        // The app must be launched and settled before PrefsHelper is used, because the helper's
        // instance is only usable once the app is up.
        phone.launch().settle();
        // The staff map is keyed by token, and its JSON record is what the screens later read as
        // the signed-in merchant user; an unknown token would make get return null and fail here.
        PrefsHelper.getInstance().putString("user_SID_merchant", merchant().staff.get(token).toString());
        // The collect button opens a scanner, which needs the camera permission to start.
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Taps each key of the cashier's keypad in turn. */
    private void keys(String... ids) throws Exception {
        // Each key is settled before the next one, so the amount field sees the keys one at a
        // time, as a user's taps would arrive.
        for (String id : ids) phone.tap(id).settle();
    }

    // the cashier keys the amount, scans the customer's code and collects; the result is announced

    @Test
    public void cashierCollects_fromCustomersCode() throws Exception {
        // The stub's login returns the customer's session, which payCode ties to the code.
        String customer = server.state.login("13700000000");
        // Binds the pay code to that customer with 10000 fen; the later check of 8750 fen after a
        // 12.50 collection (10000 - 1250) bears out that this is the balance.
        merchant().payCode("281234567890", customer, 10000);
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        assertEquals("示例商户", text("tv_name"));
        // Keys 1, 2, point, 5 build the amount 12.5 on screen.
        keys("tv_1", "tv_2", "tv_point", "tv_5");
        assertEquals("12.5", text("tv_money"));
        // The note typed here travels with the collection and comes back as the trade's remark.
        phone.tap("tv_note").settle().type("et_content", "3号桌").tap("tv_ok").settle();
        phone.tap("tv_coll").settle();
        assertForeground(CaptureActivity.class);
        // The code is typed into the scanner screen's manual field instead of being scanned.
        phone.type("et_code", "281234567890").tap("btn_confirm").settle();
        assertForeground(MerchantPayResultActivity.class);
        assertEquals("收款成功", text("tv_status"));
        // The entered 12.5 is shown on the result with two decimals.
        assertEquals("￥12.50", text("tv_money"));
        assertEquals(8750, merchant().customerBalance(customer));
        assertEquals("3号桌", merchant().trades.get(0).get("remark").getAsString());
        // The spoken line joins the merchant's name with the amount as keyed.
        assertEquals("示例商户收款12.5元", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void cashierKeypad_keepsTheAmountRules() throws Exception {
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("tv_coll").settle();
        // Collecting with no amount is refused by a toast before any screen opens.
        assertEquals("请填写金额", Phone.lastToast());
        // Keys 0, 0, point, 5, 5, 5: the second leading zero and the third decimal digit are
        // dropped, which leaves 0.55.
        keys("tv_0", "tv_0", "tv_point", "tv_5", "tv_5", "tv_5");
        assertEquals("0.55", text("tv_money"));
        // The four deletes clear all four characters of 0.55; then 6, 0, 0, 0 would make 6000,
        // which the keypad clamps to 5000 with a toast.
        keys("rl_delete", "rl_delete", "rl_delete", "rl_delete", "tv_6", "tv_0", "tv_0", "tv_0");
        assertEquals("5000", text("tv_money"));
        assertEquals("金额不能大于5000", Phone.lastToast());
    }

    @Test
    public void collectionFails_onAnUnknownCode_orWithoutTheRole() throws Exception {
        String customer = server.state.login("13700000000");
        merchant().payCode("281234567890", customer, 10000);
        // A finance manager is added without a store, so that the second half can sign in as a
        // staff member who lacks the collect role.
        merchant().addStaff("mt-finance", "李会计", "13800000002", "FinancialManager", "");
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        keys("tv_8");
        phone.tap("tv_coll").settle();
        // This code was never bound with payCode, so the stub has no customer for it.
        phone.type("et_code", "289999999999").tap("btn_confirm").settle();
        assertForeground(MerchantPayResultActivity.class);
        assertEquals("支付失败", text("tv_status"));
        assertEquals("付款码无效", text("tv_error_show"));
        // The failed collection leaves the customer's balance untouched.
        assertEquals(10000, merchant().customerBalance(customer));

        // Switches the signed-in staff member by rewriting the preference directly, without a new
        // launch, as signedIn would store it.
        PrefsHelper.getInstance().putString("user_SID_merchant", merchant().staff.get("mt-finance").toString());
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        keys("tv_8");
        phone.tap("tv_coll").settle();
        // The role check happens on tapping collect, so the scanner never opens and the cashier
        // screen stays in front.
        assertEquals("当前账号没有权限进行此操作", Phone.lastToast());
        assertForeground(MerchantMainActivity.class);
    }

    @Test
    public void announcement_followsTheVoiceSwitch() throws Exception {
        String customer = server.state.login("13700000000");
        merchant().payCode("281234567890", customer, 10000);
        settings("mt-manager");
        // Toggling the switch turns voice announcements off, since the default is evidently on, as
        // cashierCollects_fromCustomersCode hears the result.
        phone.tap("pushSwitch").settle();
        // Back from settings returns to the cashier screen that settings opened it from.
        phone.back().settle();
        keys("tv_3");
        phone.tap("tv_coll").settle();
        phone.type("et_code", "281234567890").tap("btn_confirm").settle();
        assertEquals("收款成功", text("tv_status"));
        // With the switch off, the collection still succeeds but nothing is spoken.
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    // the merchant's notices, from the cashier's message button; a notice opened is read

    @Test
    public void notices_listAndRead() throws Exception {
        // The notice is taken from the stub before any screen runs, so the check at the end sees
        // the same object the stub marks when the notice is opened.
        JsonObject notice = merchant().notices.get(0);
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("title_right_txt").settle();
        assertForeground(MerchantMsgActivity.class);
        // The list row is found by the notice's title text.
        phone.tap("系统升级通知").settle();
        assertForeground(MerchantMsgReadActivity.class);
        assertEquals("本周六凌晨系统升级，暂停收款一小时", text("tv_content"));
        // Opening the notice makes the stub set its read flag to 1.
        assertEquals(1, notice.get("read").getAsInt());
    }

    @Test
    public void notices_noneLeft_showsTheEmptyList() throws Exception {
        // With every notice of type 8 removed, the list has nothing to show and falls back to its
        // empty message.
        merchant().notices.removeIf(n -> n.get("type").getAsInt() == 8);
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMsgActivity.class)).settle();
        assertNotNull(phone.find("没有消息"));
    }

    // a manager picks the store, whose supervisor's password opens today's collections; one is refunded with the supervisor's code

    @Test
    public void refund_withSupervisorsPasswordAndCode() throws Exception {
        String customer = server.state.login("13700000000");
        merchant().payCode("281234567890", customer, 10000);
        // The collection is made over HTTP before sign-in, so the undo list already holds it when
        // it loads; its serial identifies the row.
        String serial = collected("mt-manager", "281234567890", 2000);
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("ll_undo").settle();
        // A manager must pick a store first, because the supervisor password is kept per store.
        phone.tap("请选择门店").settle().tap("一号门店").settle();
        // 123456 is the stub's starting supervisor password, as supervisorPassword_changed shows
        // for both stores.
        phone.type("et_pw", "123456").tap("tv_ok").settle();
        assertForeground(MerchantUndoListActivity.class);
        assertEquals("流水号:" + serial, text("tv_pc"));
        phone.tap("ll_bill").settle();
        assertForeground(MerchantInfoActivity.class);
        assertEquals("+20.00", text("tv_money"));
        phone.tap("tv_next").settle();
        assertForeground(MerchantInfoConfirmActivity.class);
        phone.type("et_note", "顾客退货").tap("tv_next").settle();
        // The refund needs the supervisor's code, which the stub keeps as leaderCode.
        phone.type("et_code", merchant().leaderCode).tap("btn_confirm").settle();
        assertForeground(MerchantPayResultActivity.class);
        assertEquals("撤销成功", text("tv_status"));
        // The balance goes from 8000 fen after the collection back to 10000 once the 2000 fen are
        // refunded.
        assertEquals(10000, merchant().customerBalance(customer));
        // The refund is appended after the original, so index 0 stays the collection, now marked
        // Revoked, and index 1 is the refund.
        JsonObject refund = merchant().trades.get(1);
        assertEquals("Revoked", merchant().trades.get(0).get("status").getAsString());
        assertEquals("顾客退货", refund.get("remark").getAsString());
        // back in the list, the revoked collection opens to its refund
        phone.back().settle();
        assertForeground(MerchantUndoListActivity.class);
        phone.tap("img_open").settle();
        // The expanded row shows the refund's own serial, not the collection's.
        assertEquals("流水号:" + refund.get("platformSerial").getAsString(), text("tv_refund_pc"));
    }

    @Test
    public void refund_refused_onAWrongPasswordOrCode() throws Exception {
        String customer = server.state.login("13700000000");
        merchant().payCode("281234567890", customer, 10000);
        // The operator belongs to store S1, so no store is picked before the password is typed.
        merchant().addStaff("mt-operator", "王收银", "13800000003", "Operator", "S1");
        collected("mt-operator", "281234567890", 2000);
        signedIn("mt-operator");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("ll_undo").settle();
        // A 4-digit password is refused by its length, before the password is checked.
        phone.type("et_pw", "1234").tap("tv_ok").settle();
        assertEquals("主管密码应为6位", Phone.lastToast());
        phone.type("et_pw", "654321").tap("tv_ok").settle();
        // The wrong password keeps the dialog open on the cashier screen.
        assertEquals("主管密码错误", Phone.lastToast());
        assertForeground(MerchantMainActivity.class);
        phone.tap("关闭").settle(); // the dialog's only way out
        // After closing, the dialog's password field is gone from the view tree.
        assertNull(phone.find("et_pw"));
        phone.tap("ll_undo").settle();
        phone.type("et_pw", "123456").tap("tv_ok").settle();
        phone.tap("ll_bill").settle();
        phone.tap("tv_next").settle();
        phone.tap("tv_next").settle();
        // A code other than the stub's leaderCode is refused on the result screen.
        phone.type("et_code", "LEADER-OTHER").tap("btn_confirm").settle();
        assertEquals("撤销失败", text("tv_status"));
        assertEquals("主管码无效", text("tv_error_show"));
        // The refused refund leaves the balance at 8000 fen, 10000 less the 2000 collected.
        assertEquals(8000, merchant().customerBalance(customer));
    }

    @Test
    public void bills_sumTodaysCollectionsAndRefunds() throws Exception {
        String customer = server.state.login("13700000000");
        merchant().payCode("281234567890", customer, 10000);
        // The two collections, 2000 and 1550 fen, add up to 35.50 yuan.
        collected("mt-manager", "281234567890", 2000);
        collected("mt-manager", "281234567890", 1550);
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("ll_bill").settle();
        assertForeground(MerchantBillActivity.class);
        assertEquals("35.50元", under("今天实际收款金额"));
        assertEquals("0.00元", under("今天退款金额"));
        assertEquals("2笔", under("今天支付交易笔数"));
        assertEquals("0笔", under("今天退款交易笔数"));
        // the filter's drawer: refunds only (none today)
        phone.tap("筛选").settle().tap("撤销").settle().tap("确定").settle();
        assertEquals("0笔", under("今天支付交易笔数"));
        // With no refund today, the filtered list shows its no-data image.
        assertNotNull(phone.find("img_no_data"));
        phone.tap("筛选").settle().tap("全部").settle().tap("确定").settle();
        // The 15.50 collection's row is found by its signed amount and opens its detail.
        phone.tap("+15.50").settle();
        assertForeground(MerchantInfoActivity.class);
    }

    @Test
    public void bills_ofACustomRange_pickedOnTheCalendar() throws Exception {
        String customer = server.state.login("13700000000");
        merchant().payCode("281234567890", customer, 10000);
        collected("mt-manager", "281234567890", 2000);
        // an earlier collection, on the first day that the month's calendar shows
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back to the Sunday on or before the 1st; for example, if the 1st is a Wednesday,
        // DAY_OF_WEEK is 4, SUNDAY is 1, and the date moves back 3 days.
        first.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        String firstDay = new SimpleDateFormat("yyyy-MM-dd").format(first.getTime());
        // A copy of the 2000 fen collection with its own serial and an earlier finish time stands
        // for a past trade.
        JsonObject earlier = merchant().trades.get(0).deepCopy();
        earlier.addProperty("platformSerial", "P000001");
        earlier.addProperty("finishTime", firstDay + " 10:00:00");
        merchant().trades.add(0, earlier);
        // When that first shown day is today itself, the copied trade also counts among today's
        // bills.
        boolean firstIsToday = firstDay.equals(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("ll_bill").settle();
        assertEquals(firstIsToday ? "2笔" : "1笔", under("今天支付交易笔数"));
        // Querying a custom range with no start date is refused by a toast.
        phone.tap("tv_custom_time").settle().tap("tv_query").settle();
        assertEquals("请选择开始日期", Phone.lastToast());
        phone.tap("tv_custom_time").settle().tap("tv_start_time").settle();
        assertForeground(SelectCalendarActivity.class);
        ((ViewGroup) ((ViewGroup) phone.find("calendarDateView")).getChildAt(0)).getChildAt(0).performClick();
        // After the first grid cell has been clicked, the title button confirms it as the start
        // date and returns.
        phone.tap("title_right_txt").settle();
        // The end date is confirmed without a cell being tapped, so the calendar's default date is
        // used.
        phone.tap("tv_end_time").settle().tap("title_right_txt").settle();
        phone.tap("tv_query").settle();
        assertEquals("2笔", under("支付交易笔数"));
        // Both trades fall in the range: 2000 + 2000 fen give 40.00 yuan.
        assertEquals("40.00元", under("实际收款金额"));
    }

    @Test
    public void bills_ofAllStaff_afterACashierWasPickedAndTheStoreChanged() throws Exception {
        String customer = server.state.login("13700000000");
        merchant().payCode("281234567890", customer, 10000);
        merchant().addStaff("mt-operator", "王收银", "13800000003", "Operator", "S1");
        merchant().addStaff("mt-operator2", "李收银", "13800000004", "Operator", "S1");
        collected("mt-operator", "281234567890", 2000);
        collected("mt-operator2", "281234567890", 1550);
        signedIn("mt-manager");
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("ll_bill").settle();
        // Picking the store and then one cashier limits the bills to that cashier's single
        // collection.
        phone.tap("筛选").settle().tap("一号门店").settle().tap("王收银").settle().tap("确定").settle();
        assertEquals("1笔", under("今天支付交易笔数"));
        // all stores chosen again: the staff grid shows 全部人员 chosen, and the bills are everyone's
        phone.tap("筛选").settle().tap("全部商户").settle().tap("确定").settle();
        // Going back to all merchants drops the cashier filter too, so both collections count
        // again: 2000 + 1550 fen give 35.50.
        assertEquals("2笔", under("今天支付交易笔数"));
        assertEquals("35.50元", under("今天实际收款金额"));
    }

    // the manager's staff and passwords, from the cashier's settings

    /** The manager's settings, opened from the cashier's screen. */
    private void settings(String token) throws Exception {
        signedIn(token);
        phone.start(new Intent(phone.app(), MerchantMainActivity.class)).settle();
        phone.tap("ll_setting").settle();
        assertForeground(SettingActivity.class);
    }

    @Test
    public void staff_addedAndRemoved() throws Exception {
        settings("mt-manager");
        phone.tap("tv_p_manager").settle();
        assertForeground(MerchantManager.class);
        phone.tap("tv_right").settle();
        assertForeground(MerchantManagerAdd.class);
        phone.type("et_name", "王五").type("et_phone", "13900000005").tap("img_operator").settle();
        phone.tap("二号门店").settle();
        phone.tap("ll_right").settle();
        assertEquals("添加人员成功", Phone.lastToast());
        assertForeground(MerchantManager.class);
        // The stub keys the new staff member by mt- followed by the phone number.
        JsonObject added = merchant().staff.get("mt-13900000005");
        assertEquals("Operator", added.get("type").getAsString());
        // Choosing the second store in the form records store S2.
        assertEquals("S2", added.get("storeId").getAsString());
        phone.tap("img_more").settle().tap("删除").settle(); // the last row's menu: 王五's
        assertNotNull(phone.find("确定删除该人员吗？"));
        phone.tap("确定").settle();
        assertEquals("删除人员成功", Phone.lastToast());
        assertNull(merchant().staff.get("mt-13900000005"));
        // The removed row, shown with a masked phone, is gone from the list.
        assertNull(phone.find("王五(139****0005)"));
    }

    @Test
    public void staff_searchedByPhone_theFinanceManagerInTheManagersRowCanBeRemoved() throws Exception {
        // The finance manager has no store, and the search puts that staff member in the manager's
        // row.
        merchant().addStaff("mt-finance", "李会计", "13800000002", "FinancialManager", "");
        settings("mt-manager");
        phone.tap("tv_p_manager").settle();
        phone.type("et_phone_num", "13800000002").tap("tv_search").settle(); // 李会计 alone, in the first row, the manager's
        assertNotNull(phone.find("李会计(138****0002)"));
        phone.tap("img_more").settle().tap("删除").settle();
        assertNotNull(phone.find("确定删除该人员吗？"));
    }

    @Test
    public void staff_edited_andRolesExplained() throws Exception {
        merchant().addStaff("mt-operator", "王收银", "13800000003", "Operator", "S1");
        settings("mt-manager");
        phone.tap("tv_p_manager").settle();
        phone.tap("img_more").settle().tap("编辑").settle(); // the last row's menu: 王收银's
        assertForeground(MerchantManagerAdd.class);
        // The edit form opens filled with the chosen staff member's phone.
        assertEquals("13800000003", text("et_phone"));
        phone.tap("tv_note").settle();
        assertForeground(MerchantManagerNote.class);
        // The role note screen lists what each role may do.
        assertNotNull(phone.find("查看本人账单"));
        phone.back().settle();
        // Picking both stores in the store picker makes the stub record the role StoreManager with
        // two stores.
        phone.type("et_name", "王店长").tap("img_store").settle().tap("一号门店").settle().tap("二号门店").settle().tap("ll_right").settle();
        assertEquals("编辑人员成功", Phone.lastToast());
        JsonObject edited = merchant().staff.get("mt-operator");
        assertEquals("王店长", edited.get("name").getAsString());
        assertEquals("StoreManager", edited.get("type").getAsString());
        assertEquals(2, edited.getAsJsonArray("stores").size());
        assertNotNull(phone.find("王店长(138****0003)"));
    }

    @Test
    public void staffAdd_asksForNamePhoneRoleAndStore() throws Exception {
        settings("mt-manager");
        phone.tap("tv_p_manager").settle().tap("tv_right").settle();
        phone.tap("ll_right").settle();
        // The form checks its fields in order: name first, then an 11-digit phone (10 digits are
        // refused), then the role, then the store.
        assertEquals("请输入员工姓名", Phone.lastToast());
        phone.type("et_name", "王五").type("et_phone", "1390000000").tap("ll_right").settle();
        assertEquals("请输入11位的员工手机号", Phone.lastToast());
        phone.type("et_phone", "13900000005").tap("ll_right").settle();
        assertEquals("请选择员工角色", Phone.lastToast());
        phone.tap("img_operator").settle().tap("ll_right").settle();
        assertEquals("请选择归属门店", Phone.lastToast());
        // Only the signed-in manager remains, so none of the refused submits added anyone.
        assertEquals(1, merchant().staff.size());
    }

    @Test
    public void supervisorPassword_changed() throws Exception {
        settings("mt-manager");
        phone.tap("tv_change_leader_pw").settle();
        assertForeground(LeaderChangePwActivity.class);
        phone.tap("ll_merchant").settle().tap("一号门店").settle();
        // The old password is checked by the stub, so the wrong 000000 is refused after both new
        // entries match.
        phone.type("et_pwd", "000000").type("et_re_pwd", "654321").type("et_re_new_pwd", "654321").tap("btn_next").settle();
        assertEquals("原主管密码错误", Phone.lastToast());
        phone.type("et_pwd", "123456").tap("btn_next").settle();
        assertEquals("主管密码修改成功", Phone.lastToast());
        assertEquals("654321", merchant().adminPasswords.get("S1"));
        // Only the chosen store S1 changes; S2 keeps 123456.
        assertEquals("123456", merchant().adminPasswords.get("S2"));
    }

    @Test
    public void supervisorPassword_resetWithAnSmsCode() throws Exception {
        settings("mt-manager");
        phone.tap("tv_lost_leader_pw").settle();
        assertForeground(LeaderLostPwdActivity.class);
        phone.tap("tl_code").settle();
        // Tapping the code button makes the stub record an SMS code for the manager's phone.
        String code = server.area(AccountArea.class).smsCode("13800000001");
        assertNotNull(code);
        phone.tap("ll_merchant").settle().tap("二号门店").settle();
        // Any code but the real one is wrong: 000000, or 111111 if the real code happens to be
        // 000000.
        phone.type("et_code", "000000".equals(code) ? "111111" : "000000").tap("tv_next").settle();
        phone.type("et_pw", "222222").tap("tv_next").settle();
        // The wrong code is only refused on the second step's submit, where the new password is
        // sent with it.
        assertEquals("验证码错误", Phone.lastToast());
        // Back returns to the first step, where the right code is typed.
        phone.back().settle();
        phone.type("et_code", code).tap("tv_next").settle();
        assertForeground(LeaderLostPwdNextActivity.class);
        phone.type("et_pw", "222222").tap("tv_next").settle();
        assertEquals("主管密码找回成功", Phone.lastToast());
        assertEquals("222222", merchant().adminPasswords.get("S2"));
    }

    @Test
    public void loginPassword_changed_signsTheMerchantOut() throws Exception {
        settings("mt-manager");
        phone.tap("tv_modify_login_pwd").settle();
        assertForeground(MerchantChangePwActivity.class);
        phone.type("et_pwd", "111111").type("et_re_pwd", "888888").type("et_re_new_pwd", "888888").tap("btn_next").settle();
        assertEquals("修改登录密码成功,请重新登录", Phone.lastToast());
        // The stub keeps the new password on the manager's staff record.
        assertEquals("888888", merchant().staff.get("mt-manager").get("password").getAsString());
        assertForeground(com.seldelin.psbc.mvp.ui.activity.user.LoginActivity.class); // MerchantMainActivity starts the old login
        // The stored merchant user is cleared along with the sign-out.
        assertNull(AppUtils.getMerchantUser());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void merchantImageCache_isBuiltAndKeepsAPicture() throws Exception {
        // The cache class is not public, so its constructor is looked up by name and opened
        // through reflection.
        java.lang.reflect.Constructor<?> make = Class.forName("com.seldelin.psbc.mvp.ui.activity.merchants.MerchantImageCache").getDeclaredConstructor();
        make.setAccessible(true);
        android.util.LruCache<String, android.graphics.Bitmap> cache = (android.util.LruCache<String, android.graphics.Bitmap>) make.newInstance();
        android.graphics.Bitmap logo = android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888);
        cache.put("logo", logo);
        // A put followed by a get with the same key returns the same bitmap.
        assertEquals(logo, cache.get("logo"));
        // The cache measures entries in bytes, not in count: a 10x10 ARGB_8888 bitmap holds 400
        // bytes, so size is 400 rather than 1.
        assertEquals(logo.getByteCount(), cache.size());
    }

    /** The cashier of that token has collected fen with the customer's code (its call, as the app makes it); the trade's serial. */
    private String collected(String token, String code, long fen) throws Exception {
        // The request goes straight to the stub's pay endpoint, so the collection exists without
        // any screen.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/pay/qrcode").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token goes in the authorization header, as the app sends it, and the stub takes that
        // staff member as the cashier.
        c.setRequestProperty("authorization", token);
        // The amount is sent in fen, and the store is always S1 here.
        c.getOutputStream().write(("{\"results\":{\"qrcode\":\"" + code + "\",\"amount\":" + fen + ",\"merchant\":\"S1\"}}").getBytes("UTF-8"));
        // The \A delimiter makes next return the whole response body as one token.
        String body = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The serial is read from the data object of the stub's answer.
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("platformSerial").getAsString();
    }
}
