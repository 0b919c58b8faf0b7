/*
 * Hosts a bill screen where three header tabs (store, time, people) toggle one shared filter
 * overlay and the title bar's right button opens a search dialog. Tab clicks reach onViewClick
 * through the binding class, which sends each tab id to the matching show method on the filter
 * view. initData gives the filter view the tab labels and arrow images, which it needs before any
 * tab click or search.
 */
package com.seldelin.psbc.mvp.ui.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.SearchOrderDialog;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BillActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.bill_store_text)
    TextView storeText;
    @BindView(R.id.bill_store_image)
    ImageView storeImage;
    @BindView(R.id.bill_time_text)
    TextView timeText;
    @BindView(R.id.bill_time_image)
    ImageView timeImage;
    @BindView(R.id.bill_people_text)
    TextView peopleText;
    @BindView(R.id.bill_people_image)
    ImageView peopleImage;
    @BindView(R.id.bill_filter_view)
    BillFilterView filterView;
    @BindView(R.id.bill_recycle_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.bill_business_count)
    TextView businessCountView;
    @BindView(R.id.bill_money_count)
    TextView moneyCountView;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initViews() {

    }

    private static void onKeywordSelected(String keyword) {
    }

    @OnClick({R.id.bill_store_layout, R.id.bill_time_layout, R.id.bill_people_layout})
    public void onViewClick(View view) {
        // Each show method also works as a toggle, so tapping the tab that is already open closes
        // the overlay instead of reopening it.
        switch (view.getId()) {
            case R.id.bill_store_layout:
                filterView.showStoreFilter();
                break;

            case R.id.bill_time_layout:
                filterView.showTimeFilter();
                break;

            case R.id.bill_people_layout:
                filterView.showPeopleFilter();
                break;
        }
    }

    @SensorsDataInstrumented
    private void showSearchDialog(View view) {
        // The overlay is closed before the dialog opens so it is not left open behind it.
        filterView.hideFilter();
        // A keyword chosen in the dialog is passed to the static onKeywordSelected handler.
        SearchOrderDialog dialog = new SearchOrderDialog(this, BillActivity::onKeywordSelected);
        dialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arrow images must be handed over here before any tab click or search, because
        // BillFilterView's show and hide methods call setImageResource on them directly.
        titleBarView.setOnRightBtnClickListener(this::showSearchDialog);
        filterView.setLabelViews(storeText, timeText, peopleText);
        filterView.setArrowImages(storeImage, timeImage, peopleImage);
    }
}
