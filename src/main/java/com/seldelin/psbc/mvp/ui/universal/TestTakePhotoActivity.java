/*
 * Wires btn1 so that a click goes through onPicClick. That method first checks the picture
 * dialog's showing state and then reports the click to the analytics SDK. checkDialogShowing reads
 * isShowing only when both the wrapper and its inner dialog exist, and does nothing otherwise. No
 * presenter is created.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.PicGetterDialog.PicGetterDialog;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TestTakePhotoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.pic_tv)
    TextView picTv;
    @BindView(R.id.pic_iv)
    ImageView picIv;
    private PicGetterDialog picGetterDialog;


    /**
     * The dialog check runs before the tracking call, so the tracking call is always the last step
     * of a click.
     */
    @SensorsDataInstrumented
    private void onPicClick(View view) {
        checkDialogShowing();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both null checks are needed, because the wrapper and its getDialog() result can each be
     * null. isShowing is read only when neither is null.
     */
    private void checkDialogShowing() {
        if (null != picGetterDialog) {
            if (picGetterDialog.getDialog() != null) {
                boolean b = picGetterDialog.getDialog().isShowing();
            }
        }

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_pic_getter_dialog;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The lambda forwards the clicked view, so tracking reports btn1 itself.
        btn1.setOnClickListener(view -> {
            onPicClick(view);
        });
    }

}
