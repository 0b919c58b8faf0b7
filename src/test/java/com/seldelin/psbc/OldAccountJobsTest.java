/*
 * Exercises the old bank-account opening on a simulated phone: the offer of the bank's opening
 * page, recording and uploading the face video, choosing the card and occupation, confirming with
 * the SMS code, and the checks on ID pictures and the password. openingStarted logs a user in
 * through the stub server, stores the session in preferences, launches the app and seeds an
 * opening record under USER_ID in the stub's old-screens area. Each test then starts one screen
 * with the extras its predecessor would pass, and reads back what the stub recorded on that
 * record. Failures are injected with server.state.fail before the tap that sends the command, and
 * oldCmds or cmds show which commands reached the stub.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountBankNoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountInfoActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountResultActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSendCodeActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSettingPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadFacePicActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.SelectOccTypeListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.SupportBankListActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import stubserver.OldScreensArea;

/** The old bank account opening, its face video and its rules. */
public class OldAccountJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";
    /**
     * The stub's openings are keyed by this id, and screens get it as the userId extra, as a
     * string.
     */
    private static final int USER_ID = 880001;

    /**
     * The ID card data that the earlier step would have read from the pictures, passed to each
     * screen as its extras.
     */
    private final IdPicInfo info = new Gson().fromJson("{\"userName\":\"张三\",\"sex\":\"男\",\"nation\":\"汉\","
            + "\"addr\":\"广东省广州市\",\"certNo\":\"440101199001011234\",\"certPeriod\":\"2020.01.01-2040.01.01\","
            + "\"issue\":\"广州市公安局\"}", IdPicInfo.class);

    /** A logged-in user at the main screen, whose account opening (3001) gave USER_ID. */
    private JsonObject openingStarted() throws Exception {
        String sid = server.state.login(PHONE);
        agreedEarlier();
        // The session, phone and the stub's user id are what a login leaves in preferences; they
        // must be stored before launch so the main screen starts signed in.
        prefs().edit().putString("userSID", sid).putString("phone", PHONE)
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        phone.launch().settle();
        JsonObject opening = new JsonObject();
        opening.addProperty("userName", "张三");
        // The opening record is seeded here, and the stub adds to it as the steps go on
        // (videoBytes, card fields, smsCode).
        old().openings.put(USER_ID, opening);
        return opening;
    }

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    /** The face screen, as AccountInfoActivity.showAccountId starts it once 3001 answers. */
    private void faceScreen() {
        // The same info is passed under both keys, info and card_info_key, as the face screen is
        // started after command 3001.
        phone.start(new Intent(phone.app(), AccountUploadFacePicActivity.class).putExtra("info", info)
                .putExtra("userId", String.valueOf(USER_ID)).putExtra("card_info_key", info));
    }

    /** Records a face video: the camera (outside the app) hands back a small file that the phone can read. */
    private File recordFace() throws Exception {
        File video = new File(phone.app().getExternalCacheDir(), "face.mp4");
        // 2048 zero bytes are enough for the upload; the size is what the stub records.
        Files.write(video.toPath(), new byte[2048]);
        // The shadow retriever answers only for paths given metadata, so the screen can read the
        // video's bitrate.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The tap starts the camera outside the app; its result is then supplied by answer with
        // the file's URI.
        phone.tap("iv_upload_front").settle();
        phone.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video))).settle();
        return video;
    }

    @Test
    public void userWithoutABankAccountIsOfferedTheBanksOpeningPage() throws Exception {
        openingStarted();
        // as SelectCompanyListActivity.onLoginSuccess (and the old BaseActivity.openIdPicUpload) start it
        phone.start(new Intent(phone.app(), AccountUploadIDPicActivity.class)).settle();
        assertNotNull(phone.find("需要开通银行账户才能使用"));
        phone.tap("开户").settle();
        // Tapping the open button sends command 257 before the web page opens.
        assertTrue(cmds().contains(257));
        assertForeground(WebActivity.class);
        assertTrue(phone.foreground().getIntent().getStringExtra("url").startsWith(server.baseUrl() + "bank/h5/open?userSerial="));
        // The upload screen finishes itself, so it is not left behind the web page.
        assertFalse(task().contains(AccountUploadIDPicActivity.class));
    }

    @Test
    public void faceVideoIsRecordedAndUploadedThenTheCardIsAsked() throws Exception {
        JsonObject opening = openingStarted();
        faceScreen();
        phone.settle().tap("btn_next").settle();
        assertEquals("请上传您本人正面视频", Phone.lastToast());
        // With no video, the screen stops at the toast and never sends command 3002.
        assertFalse(oldCmds().contains(3002));
        File recording = recordFace();
        phone.tap("btn_next").settle();
        // The stub records the uploaded size, equal to the file's 2048 bytes.
        assertEquals(2048, opening.get("videoBytes").getAsInt());
        assertFalse("the raw recording is removed once uploaded", recording.exists());
        assertForeground(AccountBankNoActivity.class);
    }

    @Test
    public void faceVideoRefusedByTheBankKeepsTheFaceStep() throws Exception {
        JsonObject opening = openingStarted();
        faceScreen();
        phone.settle();
        recordFace();
        // Command 3002 fails with code 2, shown as the toast "error 2".
        server.state.fail(3002, 2);
        phone.tap("btn_next").settle();
        assertEquals("error 2", Phone.lastToast());
        // The refused upload leaves no size on the record, and the face screen stays.
        assertFalse(opening.has("videoBytes"));
        assertForeground(AccountUploadFacePicActivity.class);
    }

    @Test
    public void cardStepTakesTheCardAndAnOccupationFittingTheAgeThenSendsTheCode() throws Exception {
        JsonObject opening = openingStarted();
        // as AccountUploadFacePicActivity.showAccountId starts it once the face video is in
        phone.start(new Intent(phone.app(), AccountBankNoActivity.class).putExtra("info", info)
                .putExtra("userId", String.valueOf(USER_ID)).putExtra("card_info_key", info)).settle();
        phone.tap("tv_sc").settle(); // the banks a card may be of
        assertForeground(SupportBankListActivity.class);
        assertNotNull(phone.find("工商银行"));
        phone.back().settle();
        // The card number, card type, bank, tax type, address and phone are filled in before the
        // occupation is chosen.
        phone.type("et_card_no", "6217000012345678").tap("tv_card_type").settle().tap("借记卡").settle();
        phone.tap("tv_bank_name").settle().tap("工商银行").settle();
        phone.tap("tv_revenue_type").settle().tap("仅为中国税收居民").settle();
        phone.type("et_work_addr", "广州市天河区").type("tv_bank_phone", "13800000002");
        phone.tap("tv_profession").settle().tap("不便分类的其他从业人员").settle();
        assertForeground(AccountBankNoActivity.class);
        phone.tap("btn_next").settle(); // a man of working age: not for him
        assertNotNull(phone.find("请核实职业信息是否准确。"));
        // The refused occupation stops the flow before command 3003 is sent.
        assertFalse(oldCmds().contains(3003));
        phone.back().settle();
        // This occupation has children, so a second level opens and its leaf is the one taken.
        phone.tap("tv_profession").settle().tap("专业技术人员").settle().tap("工程技术人员").settle();
        assertEquals("工程技术人员", ((TextView) phone.find("tv_profession")).getText().toString());
        phone.tap("btn_next").settle();
        assertForeground(AccountSendCodeActivity.class);
        assertEquals("6217000012345678", opening.get("bindCardNo").getAsString());
        // The stub stores the bank code and occupation code that the screens sent for these
        // choices.
        assertEquals("0102", opening.get("bindBankCode").getAsString());
        assertEquals("40100", opening.get("occType").getAsString());
        assertTrue(opening.has("smsCode"));
    }

    @Test
    public void occupationLookupRefusedKeepsThePickerOpen() throws Exception {
        openingStarted();
        phone.start(new Intent(phone.app(), AccountBankNoActivity.class).putExtra("info", info)
                .putExtra("userId", String.valueOf(USER_ID)).putExtra("card_info_key", info)).settle();
        phone.tap("tv_profession").settle();
        // Only the next lookup of child occupations fails, so the retry after it succeeds.
        server.state.fail(150, 1); // the occupations under the one tapped (150 with its code)
        phone.tap("专业技术人员").settle();
        assertForeground(SelectOccTypeListActivity.class); // not taken as a leaf
        // The second tap loads the children this time, and the leaf returns to the card screen.
        phone.tap("专业技术人员").settle().tap("工程技术人员").settle();
        assertForeground(AccountBankNoActivity.class);
        assertEquals("工程技术人员", ((TextView) phone.find("tv_profession")).getText().toString());
    }

    @Test
    public void openedAccountOfASignedUserEndsOnTheResultWhichClosesTheFlow() throws Exception {
        JsonObject opening = openingStarted();
        // With sign_bank already true, the flow ends on the result without another bank signing.
        prefs().edit().putBoolean("sign_bank", true).commit(); // signed with the bank earlier
        // as AccountBankNoActivity starts it once the card, bank, occupation and tax type are chosen
        phone.start(new Intent(phone.app(), AccountSendCodeActivity.class).putExtra("userId", String.valueOf(USER_ID))
                .putExtra("bankNo", "6217000012345678").putExtra("bankName", "0100").putExtra("cardType", "1")
                .putExtra("occType", "40100").putExtra("taxType", "1").putExtra("workAddr", "广州市天河区")
                .putExtra("bankPhone", "13800000002")).settle();
        // The code the stub stored is typed back with the agreement checked.
        phone.tap("cbx_agree").type("et_code", opening.get("smsCode").getAsString()).tap("btn_next").settle();
        assertForeground(AccountResultActivity.class);
        // A finished opening sets isOpen in preferences.
        assertTrue(prefs().getBoolean("isOpen", false));
        phone.tap("btn_next").settle();
        assertForeground(TabActivity.class); // the opening's screens are closed, the main screen stays
        assertFalse(task().contains(AccountSendCodeActivity.class));
    }

    @Test
    public void idDataWithAPictureMissingIsRefused() throws Exception {
        openingStarted();
        File front = new File(phone.app().getFilesDir(), "id_front.jpg");
        Files.write(front.toPath(), new byte[321]);
        // No file is ever written at this path, so only the front picture exists.
        File back = new File(phone.app().getFilesDir(), "id_back.jpg"); // never taken
        phone.start(new Intent(phone.app(), AccountInfoActivity.class).putExtra("info", info)
                .putExtra("frontPicPath", front.getPath()).putExtra("backPicPath", back.getPath())).settle();
        phone.tap("btn_next").settle();
        assertTrue(oldCmds().contains(3001));
        // Command 3001 is sent but refused, so the stub holds only the opening seeded by
        // openingStarted.
        assertEquals(1, old().openings.size()); // only the one made before: the bank wants both pictures
        assertForeground(AccountInfoActivity.class);
    }

    @Test
    public void accountPasswordIsNotTakenWithoutBothEntries() throws Exception {
        openingStarted();
        // as AccountFaceHintActivity starts it once the face check gives its faceSeqNo
        phone.start(new Intent(phone.app(), AccountSettingPwdActivity.class).putExtra("info", info)
                .putExtra("userId", String.valueOf(USER_ID)).putExtra("faceSeqNo", "F0001")).settle();
        // Agreeing and submitting without either password entry keeps the screen and shows its
        // prompt toast.
        phone.tap("cbx_agree").tap("btn_next").settle();
        assertEquals("点击“完成”", Phone.lastToast());
        assertForeground(AccountSettingPwdActivity.class);
    }
}
