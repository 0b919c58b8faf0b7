/*
 * Handles the confirm button of the clear-cache dialog. It clears the app cache through CacheUtil,
 * then the activity's WebView cookies, storage and databases through clearCache, and then reports
 * the dialog click to the analytics helper.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.content.DialogInterface;

import com.seldelin.psbc.util.CacheUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 清除缓存
 */
class ClearCacheListener implements DialogInterface.OnClickListener {

    final CommonSettingActivity activity;

    ClearCacheListener(CommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        CacheUtil.clearAll(activity.getApplicationContext());
        activity.clearCache();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
