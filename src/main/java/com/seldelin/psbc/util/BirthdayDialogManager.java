/*
 * Holds the birthday popup state for the whole app in one shared instance. Callers fetch the popup
 * data with fetchBirthdayDialog, store it with setDialogInfo and set canShow. showBirthdayDialog
 * then shows the dialog fragment, and reportPopClosed clears the data and reports the close to the
 * server. popShowing stops a second show from starting while one is open.
 */
package com.seldelin.psbc.util;

import androidx.appcompat.app.AppCompatActivity;

import app.di.ApiClient;
import app.di.RequestUtil;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.dialog.BirthdayDialogInfo;
import com.seldelin.psbc.mvp.ui.SplashActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BirthdayDialogFragment;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import constants.TrackConstants;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import tracking.SensorsTracker;

/**
 * 文 件 名: BirthdayDialogManager
 * 描    述: 生日弹窗管理
 */

public class BirthdayDialogManager {
    private static BirthdayDialogManager instance;
    private BirthdayDialogInfo dialogInfo;
    public boolean requesting = false;
    public boolean loaded = false;
    public boolean popShowing;
    public boolean canShow;
    private AppCompatActivity currentActivity;

    private BirthdayDialogManager() {
    }

    public static BirthdayDialogManager getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists.
        if (instance == null) {
            synchronized (BirthdayDialogManager.class) {
                if (instance == null) {
                    instance = new BirthdayDialogManager();
                }
            }
        }
        return instance;
    }

    public void showBirthdayDialog(AppCompatActivity activity) {
        // Returns early when a popup is already open, no activity is given, the current screen is
        // the splash screen, or showing is not enabled.
        if (popShowing || activity == null || activity instanceof SplashActivity || !canShow) {
            return;
        }
        // 检查是否有有效的生日弹窗信息
        if (dialogInfo == null || dialogInfo.getImgUrl() == null || dialogInfo.getImgUrl().isEmpty()) {
            return;
        }
        BirthdayDialogFragment fragment = BirthdayDialogFragment.newInstance();
        if (fragment.isVisible()) {
            return;
        }
        this.currentActivity = activity;
        // Set before the fragment is shown, so repeated calls return early until reportPopClosed
        // clears it.
        popShowing = true;
        // When the popup has no name, a fixed default label is tracked instead.
        SensorsTracker.trackPlanPopupDisplay(dialogInfo.getName() != null ? dialogInfo.getName() : "生日快乐弹框", "",
                TrackConstants.POPUP_POSITION, TrackConstants.POPUP_TYPE);
        fragment.showDialog(activity.getSupportFragmentManager(), BirthdayDialogFragment.class.getSimpleName());
    }

    public void reportPopClosed() {
        popShowing = false;
        currentActivity = null;
        // dialogInfo must still be set when this runs. Its id and content are read before it is
        // cleared, and the same popup cannot show again until new data is set.
        int pushId = dialogInfo.getId();
        String content = dialogInfo.getPopContent();
        dialogInfo = null;
        reportPush(UserDataUtils.getPhone(), UserDataUtils.getUserId(), pushId, content, new ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                // Both outcomes reset requesting, and a failed report is not retried here.
                requesting = false;
            }

            @Override
            public void beforeRequest(Disposable disposable) {

            }

            @Override
            public void onError(String err) {
                requesting = false;
            }
        });
    }

    public BirthdayDialogInfo getDialogInfo() {
        return dialogInfo;
    }

    public void setDialogInfo(BirthdayDialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    /**
     * Sends the phone, the user id and a client type of 1 in a request built by RequestUtil with
     * code 255. The response is mapped to BirthdayDialogInfo and handed to the callback but not
     * stored, so the caller must pass it to setDialogInfo.
     */
    public void fetchBirthdayDialog(String phone, int uid, ResultCallback<BirthdayDialogInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("userId", uid);
        map.put("clientType", 1);
        String json = RequestUtil.buildRequestWithMap(255, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        ApiClient.getInstance().getApiService().postRequest(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Leaves popShowing, canShow and loaded unchanged.
     */
    public void reset() {
        dialogInfo = null;
        currentActivity = null;
        requesting = false;
    }

    static void reportPush(String phone, int uid, int pushId, String content, ResultCallback<BaseBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("userId", uid);
        map.put("pushId", pushId);
        map.put("content", content);
        String json = RequestUtil.buildRequestWithMap(256, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // Unlike fetchBirthdayDialog, there is no ResponseMapper here, so the callback receives
        // the raw BaseBean.
        ApiClient.getInstance().getApiService().postRequest(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<BaseBean>(callback));
    }
}
