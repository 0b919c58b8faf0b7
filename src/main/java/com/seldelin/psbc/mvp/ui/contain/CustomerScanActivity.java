/*
 * Shows home content for the fixed id "1045" with an exit button, and handles a decline of the
 * privacy terms. A ClickDisAgree event on the RxBus opens HomePrivacyToastActivity for a result. A
 * result of 1000 for request 500 initialises the remaining SDKs through App and replaces this page
 * with TabActivity. TitleName events fill an empty title bar, and the exit button finishes the
 * page.
 */
package com.seldelin.psbc.mvp.ui.contain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.ClickDisAgree;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.HomeFragmentScroller;
import com.seldelin.psbc.mvp.ui.setting.HomePrivacyToastActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CustomerScanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.btn_exist_app)
    Button btnExistApp;
    HomeFragmentScroller homeFragment;
    private boolean showExitButton = true;

    Disposable titleDisposable;
    Disposable AgreeDisposable;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_scan;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The home id is fixed here rather than read from the intent.
        homeFragment = HomeFragmentScroller.newInstance("1045");
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout
                , homeFragment).commit();
        titleDisposable = RxBus.getInstance().observeType(TitleName.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> updateTitle(event));
        accentColor.add(titleDisposable);
        // Each ClickDisAgree posted on the bus while subscribed starts another privacy page.
        AgreeDisposable = RxBus.getInstance().observeType(ClickDisAgree.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showPrivacyToast(event));
        accentColor.add(AgreeDisposable);
        // The lambda forwards to onExitClick so the click is also reported to the analytics
        // helper.
        btnExistApp.setOnClickListener(v->onExitClick(v));
    }


    /**
     * 不同意弹出隐私政策弹窗
     */
    private void showPrivacyToast(ClickDisAgree event) throws Exception {
        Intent intent = new Intent(this, HomePrivacyToastActivity.class);
        // whereFrom 3013 goes to the privacy page, and request code 500 is what onActivityResult
        // matches.
        intent.putExtra("whereFrom", 3013);
        startActivityForResult(intent, 500);
    }

    /**
     * 更新title显示
     */
    private void updateTitle(TitleName event) throws Exception {
        // Fills the title only while it is empty, so the first TitleName to arrive sets it.
        if (titleBarView.getTitleText().isEmpty()) {
            titleBarView.setTitleText(event.name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, a cancelled privacy page included, leaves this page
        // open.
        if(requestCode == 500 && resultCode == 1000){
            goToTabActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(titleDisposable != null){
            accentColor.remove(titleDisposable);
        }
    }

    /**
     * 进入Tab主页面
     */
    private void goToTabActivity() {
        ((App)(getApplication())).initOtherSDK();
        // initOtherSDK is called before TabActivity is started, and startActivityAndFinish then
        // closes this page.
        UiUtils.startActivityAndFinish(this, TabActivity.class);
    }

    @SensorsDataInstrumented
    private void onExitClick(View v) {
        // finish() only schedules the close, so the click tracking after it still runs.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
