/*
 * Test menu with seven buttons, each wired in initView to a handler that starts one test activity
 * through UiUtils.startActivity and then reports the click to the Sensors Data tracker. There is
 * no presenter and no data loading.
 */
package com.seldelin.psbc.mvp.ui.fragment.test;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.universal.TestBannerActivity;
import com.seldelin.psbc.mvp.ui.universal.TestComplexViscositySlideActivity;
import com.seldelin.psbc.mvp.ui.universal.TestDialogActivity;
import com.seldelin.psbc.mvp.ui.universal.TestRadioGroupActivity;
import com.seldelin.psbc.mvp.ui.universal.TestRecyclerViewActivity;
import com.seldelin.psbc.mvp.ui.universal.TestTabViewPagerActivity;
import com.seldelin.psbc.mvp.ui.universal.TestTakePhotoActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public  class TestWidgetFragment extends BaseFragment {


    /**
     * All fields are assigned by the view binding from fragment_widget, which must contain every
     * one of these ids.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.btn_tab)
    Button btnTab;
    @BindView(R.id.btn_dialog)
    Button btnDialog;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R.id.btn_banner)
    Button btnBanner;
    @BindView(R.id.btn_radio)
    Button btnRadio;
    @BindView(R.id.btn_complex)
    Button btnComplex;
    @BindView(R.id.btn_recycler)
    Button btnRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_widget;
    }

    /**
     * Each handler follows the same order: start the activity first, then record the click.
     */
    @SensorsDataInstrumented
    private void onTabClick(View view) {
        UiUtils.startActivity(getActivity(), TestTabViewPagerActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDialogClick(View view) {
        UiUtils.startActivity(getActivity(), TestDialogActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTakePhotoClick(View view) {
        UiUtils.startActivity(getActivity(), TestTakePhotoActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBannerClick(View view) {
        UiUtils.startActivity(getActivity(), TestBannerActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @SensorsDataInstrumented
    private void onRadioClick(View view) {
        UiUtils.startActivity(getActivity(), TestRadioGroupActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @SensorsDataInstrumented
    private void onComplexSlideClick(View view) {
        UiUtils.startActivity(getActivity(), TestComplexViscositySlideActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRecyclerClick(View view) {
        UiUtils.startActivity(getActivity(), TestRecyclerViewActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Takes no arguments, so a new instance carries no state.
     */
    public static TestWidgetFragment newInstance() {
        return new TestWidgetFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * The bound buttons must already be assigned when this runs, because each setOnClickListener
     * call dereferences one of them.
     */
    @Override
    public void initView(View view) {
        btnTab.setOnClickListener(this::onTabClick);
        btnDialog.setOnClickListener(this::onDialogClick);
        btnTakePhoto.setOnClickListener(this::onTakePhotoClick);
        btnBanner.setOnClickListener(this::onBannerClick);
        btnRadio.setOnClickListener(this::onRadioClick);
        btnComplex.setOnClickListener(this::onComplexSlideClick);
        btnRecycler.setOnClickListener(this::onRecyclerClick);
    }

    @Override
    public void initData() {

    }
}
