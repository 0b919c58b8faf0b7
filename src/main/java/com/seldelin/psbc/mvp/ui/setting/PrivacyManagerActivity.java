/*
 * Lets the user manage privacy settings: open the permission list, open the privacy and user
 * agreement pages, toggle a quick-recommend switch, and revoke privacy consent. initData wires
 * every row to a private handler and seeds the switch from the "isRecommend" preference. Revoking
 * goes through a confirm dialog, then onRevokeConfirmed, then logoutToHome, then
 * markPrivacyRevoked, which posts a logout event, returns to TabActivity and rewrites two stored
 * flags. Each handler ends by passing the clicked view or dialog to the analytics auto-track
 * helper.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

public class PrivacyManagerActivity extends BaseActivity {

    @Inject
    LoginPresenter loginPresenter;

    @BindView(R.id.rl_permission)
    RelativeLayout rlPermission;

    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;

    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;

    @BindView(R.id.rl_privacy_main)
    RelativeLayout rlPrivacyMain;

    @BindView(R.id.rl_revoke_privacy)
    RelativeLayout rlRevokePrivacy;

    @BindView(R.id.view_re_line)
    View viewReLine;
//=============快速推荐功能==========
    @BindView(R.id.st_recommend)
    Switch stRecommend;
    /**
     * Holds the most recent revoke dialog; each tap on the revoke row builds and shows a new one
     * and overwrites this reference.
     */
    private AlertDialog alertDialog;



    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_manager;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // All click handlers are attached here, so none of the rows react before initData has run.
        rlPermission.setOnClickListener(v -> openPermissionList(v));
        rlPrivacy.setOnClickListener(v -> openPrivacyAgreement(v));
        rlPrivacyMain.setOnClickListener(v -> {
            openUserAgreement(v);
        });
        rlRevokePrivacy.setOnClickListener(this::showRevokeDialog);
        // The switch is set from the stored flag before its listener is attached, so this initial
        // setChecked neither writes the preference back nor sends a click event.
        if(PrefsHelper.getInstance().getBoolean("isRecommend")){
            stRecommend.setChecked(true);
        }else {
            stRecommend.setChecked(false);
        }
        // From here on, every user toggle goes to onRecommendChanged, which persists the new
        // state.
        stRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRecommendChanged(buttonView, isChecked);
        });

    }

    @SensorsDataInstrumented
    private void openPermissionList(View v) {
        UiUtils.startActivity(this, PermissionListActivity.class);
        // The click is reported only after the navigation call has been made.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void openPrivacyAgreement(View v) {
        // Both agreement rows use the same path: a fixed page address passed to openWebPage,
        // followed by click tracking.
        String privacyAgreement = "https://cdn.example/html/20250523/b61c92082be1a89850f6e480cbb3c230.html";
        openWebPage(privacyAgreement);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void openUserAgreement(View v) {
        String userAgreement = "https://cdn.example/html/20240621/39a6dbb572a9293c68f33325233989c4.html";
        openWebPage(userAgreement);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onRevokeConfirmed(DialogInterface dialog, int which) {
        // Reached only from the positive button; the negative button has a null listener, so it
        // just dismisses the dialog and nothing is revoked.
        logoutToHome();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);

    }

    /**
     * Clears "PRIVACY_KEY_217", starts HomePrivacyToastActivity with request code 500, then sets
     * "isRevoke" to true. The consent flag is cleared before the new activity is started.
     */
    private void markPrivacyRevoked() {
        PrefsHelper.getInstance().putBoolean("PRIVACY_KEY_217", false);
        startActivityForResult(new Intent(this, HomePrivacyToastActivity.class), 500);
        PrefsHelper.getInstance().putBoolean("isRevoke",true);
    }

    /**
     * 注销进入首页
     */
    public void logoutToHome() {
        // Posts LogouOut on RxBus so any subscribers can react before navigation. It then starts
        // TabActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes activities above an existing
        // TabActivity instance in the task, and finally records the revocation.
        RxBus.getInstance().post(new LogouOut());


        Intent intent = new Intent(this, TabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


        markPrivacyRevoked();
    }

    @SensorsDataInstrumented
    private void showRevokeDialog(View v) {
        // Builds a new dialog on each click; only the positive button leads to onRevokeConfirmed.
        alertDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您如果点击“同意”，撤销成功后，需要您重新授权权限。")
                .setPositiveButton("确定", (dialog, which) -> onRevokeConfirmed(dialog, which))
                .setNegativeButton("取消", null).create();
        alertDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private static void onRecommendChanged(CompoundButton buttonView, boolean isChecked) {
        // Static because it touches no instance state; each toggle overwrites the stored flag with
        // the switch's new value.
        PrefsHelper.getInstance().putBoolean("isRecommend",isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

    }
}
