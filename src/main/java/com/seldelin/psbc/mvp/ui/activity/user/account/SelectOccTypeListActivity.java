/*
 * Loads the root occupation list in initData and shows each level through OccTypeItemV2Adapter.
 * infoPresenter must already be injected by initViews before initData uses it. A tap looks up the
 * tapped entry in the latest commonInfo and asks the presenter for that entry's children. The
 * activity registers with App in initData and unregisters in onDestroy.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.mvp.contract.CommonInfoContract;
import com.seldelin.psbc.mvp.presenter.CommonInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.OccTypeItemV2Adapter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Drill-down occupation picker. Each selection loads that code's children. A choice with no
 * children is posted as its CommonInfo.CodeValue and ends the screen.
 */
public class SelectOccTypeListActivity extends BaseActivity implements CommonInfoContract.View {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;
    @Inject
    CommonInfoPresenter infoPresenter;
    OccTypeItemV2Adapter occTypeAdapter;
    /**
     * The names on screen. The root level hands this list to setData, and child levels refill the
     * same list in place.
     */
    ArrayList<String> occTypeNames;
    String selectedOccCode;
    /**
     * Latest response from the presenter. Adapter positions index into its occType list, so it
     * must match what is shown.
     */
    CommonInfo commonInfo;
    /**
     * The last tapped entry; it is posted as the result when it turns out to have no children.
     */
    CommonInfo.CodeValue selectedCodeValue;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleText("选择职业");
        occTypeNames = new ArrayList<>();
        recyclerview.setSwipeEable(false);
        occTypeAdapter = new OccTypeItemV2Adapter(this);
        recyclerview.setAdapter(occTypeAdapter);
        getIntent();
        // An empty parent code with false requests the root level; child loads pass the tapped
        // code with true.
        infoPresenter.loadCommonInfo("occType", "", false);
        occTypeAdapter.setListener((v, p) -> onOccTypeSelected(v, p));
        App app = (App) getApplication();
        app.register(this);
    }

    private void onOccTypeSelected(int currentPosition, Object o) {
        // Example: tapping position 2 takes the third entry of the list now shown, and its code
        // becomes the parent for the next load.
        selectedCodeValue = commonInfo.getOccType().get(currentPosition);
        selectedOccCode = selectedCodeValue.getCode();
        infoPresenter.loadCommonInfo("occType", selectedOccCode, true);
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return infoPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App app = (App) getApplication();
        app.unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void showCommonInfo(boolean isChild, CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
        List<CommonInfo.CodeValue> occType = commonInfo.getOccType();
        if (isChild) {
            // Refilling a non-empty child level keeps the same list object, so
            // notifyDataSetChanged is enough here.
            if (ListUtils.isNotEmpty(occType)) {
                occTypeNames.clear();
                for (CommonInfo.CodeValue cv : occType) {
                    occTypeNames.add(cv.getValue());
                }
                occTypeAdapter.notifyDataSetChanged();
            } else {
                RxBus.getInstance().post(selectedCodeValue);
                finish();
            }
        } else {
            // The root branch appends without clearing occTypeNames first.
            for (CommonInfo.CodeValue cv : occType) {
                occTypeNames.add(cv.getValue());
            }
            occTypeAdapter.setData(occTypeNames);
            occTypeAdapter.notifyDataSetChanged();
        }
    }
}
