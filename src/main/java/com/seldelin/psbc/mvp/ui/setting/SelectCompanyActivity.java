/*
 * A company picker: initData loads the stored company list and current id, then builds the list,
 * and onResume pushes the list and the selection into the adapter. Tapping a row saves that
 * company's id and name, resets the birthday dialog manager's requesting flag, posts
 * RefreshCompanyShow with the name, and closes the screen. refreshAdapter needs the adapter that
 * initView creates, so initData must have run before onResume.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.ui.adapter.SelectCompanyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TitleBarView titleBar;
    /**
     * 0 means no company is chosen; initData replaces it with the first company's id when one
     * exists.
     */
    private int selectedId = 0;
    private List<SelectCompany> companies;
    private SelectCompanyAdapter adapter;


    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SelectCompanyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setSelectCompanyOnItemListener(pos -> {
            // pos indexes companies directly, so the adapter must display that same list in the
            // same order.
            SelectCompany c = companies.get(pos);
            selectedId =c.getId();
            refreshAdapter();
            //直接保存
            UserDataUtils.saveCompanyId(c.getId());
            PrefsHelper.getInstance().putString("company_s_name", c.getName());
            BirthdayDialogManager.getInstance().requesting=false;

            // Listeners elsewhere receive the chosen name through this event.
            RxBus.getInstance().post(new RefreshCompanyShow(c.getName()));
            finish();
        });
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_recycer;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        companies = new ArrayList<>();
        companies = UserDataUtils.getCompanyList();
        selectedId = UserDataUtils.getCompanyId();

        // Example: a stored id of 0 with companies whose ids are 5 and 7 selects 5 and saves it;
        // with an empty or null list the id stays 0.
        if(selectedId==0 && ListUtils.isNotEmpty(companies)){
            selectedId = companies.get(0).getId();
            UserDataUtils.saveCompanyId(selectedId);
        }
        initView();
    }

    private void refreshAdapter(){
        // Each call passes the whole list and the selected id, so the adapter can mark the
        // selected row.
        adapter.setData(companies,selectedId);
    }
}
