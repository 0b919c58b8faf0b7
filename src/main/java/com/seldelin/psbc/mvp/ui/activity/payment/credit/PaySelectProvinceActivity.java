/*
 * Lists provinces, lets the user narrow them by name prefix, and publishes the tapped province to
 * other screens. initData loads the provinces through CityUtil and sets up the search toggles, the
 * text filter and the item click on one adapter, then fills it. The filter and the click handler
 * both work on the adapter's current list. A tap posts a SelectProvince event on RxBus and
 * finishes the activity.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Province;
import com.seldelin.psbc.mvp.bean.event.SelectProvince;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.SelectProvinceAdapter;
import com.seldelin.psbc.util.CityUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取省份
 */
public class PaySelectProvinceActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private SelectProvinceAdapter provinceAdapter;
    /**
     * Complete province list loaded once in initData; filtering builds new lists from it and
     * leaves it unchanged.
     */
    private List<Province> provinceList;

    @Override
    public int getLayoutId() {
        // The city picker uses the same layout, which is why both screens bind identical view ids.
        return R.layout.activity_select_recycer;
    }


    @Override
    public void initViews() {

    }

    /**
     * Clicking the prompt text opens the input bar and cancel closes it. Neither clears the input,
     * so a filter in force stays applied after cancel.
     */
    private void showSearch(View view) {
        llSearch.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
    }

    private void hideSearch(View view) {
        tvSearch.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        tvSearch.setOnClickListener(view -> showSearch(view));
        tvCancel.setOnClickListener(view -> hideSearch(view));
        titleBar.setTitleText("选择省份");
        // Must run before the adapter is filled and before any text is typed, because the filter
        // and the final setProvinces call both read provinceList.
        provinceList = CityUtil.getCountry(this).getProvinces();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        provinceAdapter = new SelectProvinceAdapter(this);
        mRecyclerView.setAdapter(provinceAdapter);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the shown list from provinceList on every edit using a case-sensitive
                // startsWith, and an empty box restores all provinces. With 北京, 广东 and 广西, typing
                // "广" shows 广东 and 广西.
                String value = etInput.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    provinceAdapter.setProvinces(provinceList);
                } else {
                    List<Province> dataList = new ArrayList<Province>();
                    for (int i = 0; i < provinceList.size(); i++) {
                        Province bean = provinceList.get(i);
                        if (bean.getProvinceName().startsWith(value)) {
                            dataList.add(bean);
                        }
                    }
                    provinceAdapter.setProvinces(dataList);
                }
            }
        });

        provinceAdapter.setmListener(new SelectProvinceAdapter.SelectOnItemListener() {
            @Override
            public void onItemClick(int position) {
                SelectProvince event = new SelectProvince();
                // The position refers to the adapter's list, which may be filtered: in the 广东/广西
                // example, tapping position 1 gives 广西, not the second entry of provinceList.
                event.province = provinceAdapter.getProvinces().get(position);
                // Subscribers to SelectProvince receive the chosen Province; finish then closes
                // this picker.
                RxBus.getInstance().post(event);
                finish();
            }
        });

        // Fills the adapter after the listeners are attached, so the screen opens showing every
        // province.
        provinceAdapter.setProvinces(provinceList);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // No presenter is created; all the screen's logic lives in initData.
        return null;
    }
}
