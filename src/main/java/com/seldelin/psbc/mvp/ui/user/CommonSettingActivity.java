/*
 * Settings screen with a recommendation switch and a clear-cache entry. The switch state is stored
 * in PrefsHelper under "isRecommend" and read back on each initData. Tapping the clear-cache text
 * builds a confirmation dialog, and its confirm button runs ClearCacheListener, which calls back
 * into clearCache. The activity passes itself to App.popStack in initData and to
 * App.removeActivity in onDestroy.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.CacheUtil;
import com.seldelin.psbc.util.PrefsHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 通用设置
 */

public class CommonSettingActivity extends BaseActivity {
    @BindView(R.id.tv_clear_cache)
    TextView tvClear;
    @BindView(R.id.st_recommend)
    Switch stRecommend;

    private AlertDialog clearCacheDialog;

    @Override
    public Presenter createPresenter() {
        // The screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The switch is set before its listener is attached, so loading the saved value neither
        // writes it back nor sends an analytics event.
        if (PrefsHelper.getInstance().getBoolean("isRecommend")) {
            stRecommend.setChecked(true);
        } else {
            stRecommend.setChecked(false);
        }

        tvClear.setOnClickListener(this::showClearCacheDialog);

        stRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefsHelper.getInstance().putBoolean("isRecommend", isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        ( (App) this.getApplication()).popStack(CommonSettingActivity.this);
    }

    /**
     * Removes WebView session and persistent cookies, and flush writes that removal to storage. It
     * then deletes all Web Storage data and the two WebView database files. It is called from
     * ClearCacheListener after the app cache is cleared.
     */
    final void clearCache() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        cookieManager.flush();
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();
        App.getAppContext().deleteDatabase("webview.db");
        App.getAppContext().deleteDatabase("webviewCache.db");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ( (App) this.getApplication()).removeActivity(this);
    }

    @SensorsDataInstrumented
    private void showClearCacheDialog(View view) {
        try {
            // The dialog is rebuilt on every tap, so the size in the message is measured at tap
            // time.
            clearCacheDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确认清除缓存(" + CacheUtil.getCacheSize(getApplicationContext()) + ")？")
                    .setPositiveButton("确定", new ClearCacheListener(this))
                    .setNegativeButton("取消", null)
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCacheDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
