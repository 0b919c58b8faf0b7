/*
 * Shows a category screen. initData reads the "id" extra and places a ClassificationFragment for
 * it in R.id.frame_layout. It then subscribes to TitleName events on the RxBus so the title bar
 * shows the name they carry. onResume reports a page view to SensorsTracker on every resume, not
 * only the first.
 */
package com.seldelin.psbc.mvp.ui.classify;

import android.os.Bundle;

import tracking.SensorsTracker;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.ClassificationFragment;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.TitleBarView;

import constants.TrackConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ClassifyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    String categoryId;



    @Override
    protected void onResume() {
        super.onResume();
        SensorsTracker.trackPageView("商品分类页",  TrackConstants.CLASSIFY_PAGE_TYPE,"");
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the launching intent has no "id" extra; the value goes to the fragment
        // unchanged.
        categoryId = getIntent().getStringExtra("id");
        ClassificationFragment fragment = ClassificationFragment.newInstance(categoryId, "");
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commit();

        //接收更新title事件
        Disposable disposable = RxBus.getInstance().observeType(TitleName.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> updateTitle(event));
        // The subscription is handed to accentColor and not kept in a field, so this class never
        // removes it itself.
        accentColor.add(disposable);
    }

    /**
     * 更新title显示
     */
    private void updateTitle(TitleName event) throws Exception {
        // Every event overwrites the title, so the last TitleName posted on the bus while
        // subscribed is the one shown.
        titleBarView.setTitleText(event.name);
    }

}
