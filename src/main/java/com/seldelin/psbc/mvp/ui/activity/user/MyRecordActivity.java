/*
 * Shows two record pages in a ViewPager, with the RecordChargeFragment at index 0 and the
 * RecordConsumeFragment at index 1, under a two-part header. Tapping a header container only moves
 * the pager. The page-change listener then restyles the header, so taps and swipes both reach the
 * same styling code. In the header, the "put" half pairs with page 0 and the "pick up" half pairs
 * with page 1.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.MyRecordViewpageAdapter;
import com.seldelin.psbc.mvp.ui.fragment.RecordChargeFragment;
import com.seldelin.psbc.mvp.ui.fragment.RecordConsumeFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRecordActivity extends BaseActivity {

    @BindView(R.id.tv_put)
    TextView tvPut;
    @BindView(R.id.view_put)
    View viewPut;
    @BindView(R.id.tv_pick_up)
    TextView tvPickUp;
    @BindView(R.id.view_pick_up)
    View viewPickUp;
    @BindView(R.id.view_page)
    ViewPager viewPage;


    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().getStringExtra("itemId");
        List<Fragment> getTasks = new ArrayList<>();
        getTasks.add(RecordChargeFragment.newInstance());
        getTasks.add(RecordConsumeFragment.newInstance());

        MyRecordViewpageAdapter adapter = new MyRecordViewpageAdapter(getSupportFragmentManager(), 0, getTasks, null);
        viewPage.setAdapter(adapter);
        // The listener is registered only after this call, so the header's opening look comes from
        // the layout and not from the styling code below.
        viewPage.setCurrentItem(0);
        viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                // Any position other than 0 counts as the second half, which with two pages means
                // only position 1. The active half shows its underline view and gets
                // payment_company_txt_color on its label. The other half hides its underline and
                // gets ysf_black_333333.
                if (position == 0){
                    viewPickUp.setVisibility(View.GONE);
                    viewPut.setVisibility(View.VISIBLE);
                    tvPut.setTextColor(getResources().getColor(R.color.payment_company_txt_color));
                    tvPickUp.setTextColor(getResources().getColor(R.color.ysf_black_333333));
                } else {
                    viewPickUp.setVisibility(View.VISIBLE);
                    viewPut.setVisibility(View.GONE);
                    tvPut.setTextColor(getResources().getColor(R.color.ysf_black_333333));
                    tvPickUp.setTextColor(getResources().getColor(R.color.payment_company_txt_color));

                }
            }
        });
    }


    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_record;
    }

    /**
     * This handler only changes the page, and the restyling follows through onPageSelected.
     * Tapping the half that is already selected leaves the page unchanged, so nothing is restyled.
     */
    @OnClick({R.id.ll_put, R.id.ll_pick_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_put:
                viewPage.setCurrentItem(0);
                break;
            case R.id.ll_pick_up:
                viewPage.setCurrentItem(1);
                break;
        }
    }

}
