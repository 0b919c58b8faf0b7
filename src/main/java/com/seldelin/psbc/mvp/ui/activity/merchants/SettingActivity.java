/*
 * Merchant settings screen: shows or hides the leader and manager rows, and controls the
 * notification-sound setting. It opens the other account screens, and confirmed logout clears the
 * stored session. initData reads the leaderLevel extra to set row visibility and links the push
 * switch to AppUtils' no-voice flag. Changing the login password is started for a result, so a
 * success code from that screen closes this one too.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.LogouOutMerchant;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.widget.SwitchButton;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.ll_leader)
    LinearLayout llLeader;
    @BindView(R.id.ll_p_manager)
    LinearLayout llPManager;
    /**
     * Read from the launching Intent with a default of 0, so a missing extra behaves like level 0.
     */
    private int leaderLevel;
    @BindView(R.id.pushSwitch)
    SwitchButton mPushSwitcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_setting;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this, true);
        leaderLevel = getIntent().getIntExtra("leaderLevel", 0);
        // Only level 0 shows the leader and manager rows; any other value hides both.
        if (leaderLevel == 0) {
            llLeader.setVisibility(View.VISIBLE);
            llPManager.setVisibility(View.VISIBLE);
        } else {
            llLeader.setVisibility(View.GONE);
            llPManager.setVisibility(View.GONE);
        }
        // The switch means "sound on", the inverse of AppUtils' no-voice flag, so checked stores
        // setNoVoice(false).
        mPushSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    AppUtils.setNoVoice(false);
                } else {
                    AppUtils.setNoVoice(true);
                }
            }
        });
        // Sets the switch from the stored flag: checked when sound is not muted.
        if (AppUtils.isNoVoice()) {
            mPushSwitcher.setChecked(false);
        } else {
            mPushSwitcher.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the password-change screen; its result 101 also closes settings. Other
        // codes leave the screen open.
        if (requestCode == 100) {
            if (resultCode == 101) {
                finish();
            }
        }
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_p_manager, R.id.tv_modify_login_pwd, R.id.tv_change_leader_pw, R.id.tv_lost_leader_pw,R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_p_manager:
                startActivity(new Intent(SettingActivity.this, MerchantManager.class));
                break;
            case R.id.tv_modify_login_pwd:
                Intent intent = new Intent(this, MerchantChangePwActivity.class);
                // Started for a result (request 100) so onActivityResult can react when the
                // password change succeeds.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_change_leader_pw:
                startActivity(new Intent(SettingActivity.this, LeaderChangePwActivity.class));
                break;
            case R.id.tv_lost_leader_pw:
                startActivity(new Intent(SettingActivity.this, LeaderLostPwdActivity.class));
                break;
            case R.id.tv_logout:
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认退出登录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the stored merchant session ID with an empty string, then
                                // posts a LogouOutMerchant event so RxBus subscribers can react
                                // before this screen closes.
                                SpUtils.getInstance().putString("user_SID_merchant", "");
                                RxBus.getInstance().post(new LogouOutMerchant());
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
                break;
        }
    }

}
