/*
 * Lets the user pick one payment company from a list handed in by the caller and reports the
 * choice back as a row position. initData reads the LifePayCompany list from the "lifeCompanyList"
 * extra and the current choice from "selectedItem", then sets up the RecyclerView and its click
 * listener. refreshList turns the companies into SelectCompany rows for the adapter, and a row tap
 * finishes the activity with RESULT_OK.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.seldelin.psbc.mvp.bean.payment.LifePayCompany;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.SelectCompanyAdapter;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class PaySelectCompanyActivity extends BaseActivity {
    private List<LifePayCompany> list;
    private TitleBarView titleBar;
    private RecyclerView recyclerView;
    private SelectCompanyAdapter companyAdapter;
    /**
     * Row index to mark as chosen; read once from the intent.
     */
    private int selectedIndex;

    private void initView() {
        titleBar = (TitleBarView) this.findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        companyAdapter = new SelectCompanyAdapter(this);
        recyclerView.setAdapter(companyAdapter);
        companyAdapter.setSelectCompanyOnItemListener(new SelectCompanyAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Returns the tapped position under the same "selectedItem" key the caller passed
                // in, then closes the screen.
                intent.putExtra("selectedItem", position);
                PaySelectCompanyActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void refreshList() {

        // Reapplied on every onResume, so the adapter gets the list and selected index each time
        // the screen is shown.
        // The adapter marks the row whose id equals the selected one, so each company's id is its
        // index in the list.
        List<SelectCompany> companies = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each row carries only the company's getRealName() text, with null as the third
            // argument.
            companies.add(new SelectCompany(i, list.get(i).getRealName(), null));
        }
        companyAdapter.setData(companies, selectedIndex);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        list = (List<LifePayCompany>) this.getIntent().getSerializableExtra("lifeCompanyList");
        // Defaults to 0, so the first row is marked when the caller gives no index.
        selectedIndex = this.getIntent().getIntExtra("selectedItem", 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // No presenter; this screen only shows data it was given.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_recycer;
    }

}
