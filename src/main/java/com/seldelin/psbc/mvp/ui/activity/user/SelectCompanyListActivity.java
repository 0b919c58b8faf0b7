/*
 * Shows the companies passed in as JSON by the launching intent, lets the user pick one, and logs
 * in with the phone, code and chosen company id through the injected LoginPresenter. initData
 * reads the extras, parses the list into CompanyItemV2Adapter and wires the row and button clicks.
 * A row tap stores the choice in selectedCompany, and the Next button sends it to the presenter.
 * When login succeeds, onLoginSuccess posts a LoginIn event on RxBus and picks the next screen
 * from three stored flags.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.mvp.ui.adapter.CompanyItemV2Adapter;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

import api.BankUrlApi;
import app.di.ApiClient;
import contract.BankSignView;

import contract.LoginView;

public class SelectCompanyListActivity extends BaseActivity implements LoginView, BankSignView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Stays null until a row is tapped; onNextClick refuses to log in while it is null.
     */
    User.CompanyListBean selectedCompany;
    /**
     * Read from the extras "p" and "code" and passed unchanged to loginWithCompany.
     */
    String phone, code;
    /**
     * JSON array of company beans from the extra "c_list", parsed once in initData.
     */
    String companyListJson;
    CompanyItemV2Adapter companyAdapter;
    /**
     * Built by hand in initData rather than injected, and attached with this activity as its
     * BankSignView.
     */
    BankSignPresenter bankSignPresenter;

    @Inject
    LoginPresenter loginPresenter;

    /**
     * The cast assumes the adapter hands back CompanyListBean items; the whole list is redrawn so
     * every row that depends on the selection is rebound.
     */
    private void onCompanySelected(int position, Object item) {
        selectedCompany = (User.CompanyListBean) item;
        companyAdapter.setSelectedCompany(selectedCompany);
        companyAdapter.notifyDataSetChanged();
    }

    /**
     * Without a selection it only shows a toast; otherwise the numeric company id is sent as a
     * String.
     */
    private void onNextClick(View v) {
        if (selectedCompany == null) {
            ToastUtil.showToast("选择企业登录");
            return;
        }
        loginPresenter.loginWithCompany(phone, code, String.valueOf(selectedCompany.getCompanyId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    public void initViews() {
        // loginPresenter stays null until this injection runs.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleText("选择企业");
        Intent intent = getIntent();
        // With no intent, phone, code and the JSON all stay null.
        if (null != intent) {
            phone = intent.getStringExtra("p");
            code = intent.getStringExtra("code");
            companyListJson = intent.getStringExtra("c_list");

        }
        bankSignPresenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
        bankSignPresenter.attachView(this);

        recyclerview.setSwipeEable(false);
        // The TypeToken keeps the generic List<CompanyListBean> type so Gson builds bean objects
        // rather than maps.
        List<User.CompanyListBean> companyList = new Gson().fromJson(companyListJson, new TypeToken<List<User.CompanyListBean>>() {
        }.getType());
        companyAdapter = new CompanyItemV2Adapter(this);
        companyAdapter.setClickListener(( position,  item) ->  onCompanySelected(position, item));
        companyAdapter.setData(companyList);
        recyclerview.setAdapter(companyAdapter);
        btnNext.setOnClickListener((v) -> onNextClick(v));
        ((App) getApplication()).popStack(this);
    }

    @Override
    public void onLoginSuccess() {
        hideLoading();
        RxBus.getInstance().post(new LoginIn());

        // Example: isOpen and isActive true with sign_bank false opens BankSignActivity; all three
        // true opens nothing new; isOpen or isActive false opens AccountUploadIDPicActivity.
        if (SpUtils.getInstance().getBoolean("isOpen") && SpUtils.getInstance().getBoolean("isActive")) {
            if (!SpUtils.getInstance().getBoolean("sign_bank")) {
                UiUtils.startActivity(this, BankSignActivity.class);

            }
        } else {
            UiUtils.startActivity(this, AccountUploadIDPicActivity.class);

        }
        ((App) getApplication()).clearStack();
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return loginPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }
}
