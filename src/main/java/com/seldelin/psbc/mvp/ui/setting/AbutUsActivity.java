/*
 * About-us screen. It shows the installed version, opens description, privacy and filing pages,
 * and checks for a newer version through the injected VersionPresenter, whose result arrives in
 * showVersion. initViews must inject before initData uses the presenter. The firstLoad flag keeps
 * the automatic check in initData silent, so only a later check from tapping the version row can
 * pop the update dialog.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.mvp.presenter.VersionPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import contract.UpdateView;

public class AbutUsActivity extends BaseActivity implements UpdateView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_platform_desc)
    TextView tvPlatformDesc;
    @BindView(R.id.tv_platform_private)
    TextView tvPlatformPri;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_show_update)
    ImageView ivShowUpdate;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;

    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_beian)
    TextView tvBA;
    @Inject
    VersionPresenter versionPresenter;

    /**
     * Stays true until the first showVersion response, then false for the rest of this activity's
     * life.
     */
    private boolean firstLoad = true;

    /**
     * Holds the most recently shown update dialog. Each newer-version response with code 0 creates
     * a new one.
     */
    private AlertDialog dialog;

    @Override
    public void initViews() {
        activityComponent.injectAbutUsActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request starts before the labels are set. Both labels first show the installed
        // version, e.g. "V" plus the version name, and showVersion replaces tvNewVersion only if
        // the server is ahead.
        this.versionPresenter.getVersion();
        tvVersion.setText("V" + MiscUtils.getVersionName(this));
        tvNewVersion.setText("V" + MiscUtils.getVersionName(this));
        tvPlatformDesc.setOnClickListener(this::openPlatformDesc);
        tvPlatformPri.setOnClickListener(this::openPlatformPrivacy);
        rlVersion.setOnClickListener(this::onVersionClick);
        tvBA.setOnClickListener(v -> openBeianPage(v));
    }


    public void showVersion(Version version) {
        // Integer version codes are compared, and only a strictly greater server code counts as
        // newer. An equal or lower code resets the label to the installed name.
        if (version.getVersionCode() > MiscUtils.getVersionCode(getApplicationContext())) {
            //有最新版本
            ivShowUpdate.setVisibility(View.VISIBLE);
            tvNewVersion.setText("V" + version.getVersion());
            // Only getAsmanda() == 0 after the first response shows the dialog. Trace: the first
            // response with 0 shows only the badge and label, and a tap on the row then gets a
            // second response that shows the dialog. A value of 1, or any other value, never does.
            if (version.getAsmanda() != 1) {
                if (version.getAsmanda() == 0 && !firstLoad) {
                    showUpdateDialog(version);
                }
            }
        } else {
            this.tvNewVersion.setText("V" + MiscUtils.getVersionName(this));
        }
        // Cleared after every response, including "no update", so only the very first response is
        // silent.
        firstLoad = false;
    }

    public void onVersionError() {

    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the user must pick a
     * button. "立即更新" opens the version's path, and "下次再说" does nothing beyond the dialog's own
     * dismissal.
     */
    public void showUpdateDialog(final Version version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("版本更新").setMessage(version.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUrl(version.getPath());
                    }
                }).setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The path is parsed as a URI and handed to whatever app handles ACTION_VIEW for it.
     */
    private void openUrl(String path) {
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return versionPresenter;
    }

    /**
     * Both platform links go through openWebPage with fixed addresses.
     */
    private void openPlatformDesc(View view) {
        openWebPage("http://static.example:10011/html/20220505/410005cbaad2202e1c82ecca39ab45b5.html");
    }

    private void openPlatformPrivacy(View view) {
        openWebPage("http://static.example:10011/html/20220505/6e9a4d0358d11598fd74afb1e51c4272.html");
    }

    /**
     * Asks for the version again. Since firstLoad is false by then, a newer version marked 0 now
     * produces the dialog. The tap is logged as "我的-关于我们-最新版本".
     */
    private void onVersionClick(View view) {
        versionPresenter.getVersion();
        TCAgent.trackEvent(this, "我的-关于我们-最新版本");
        tvBA.setOnClickListener(v -> openBeianPage(v));
    }

    /**
     * Opens the filing site in an external viewer. Any exception, such as no app handling the
     * intent, is printed and otherwise ignored.
     */
    private void openBeianPage(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index");
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
