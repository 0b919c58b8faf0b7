/*
 * Lets the user pick a bank from a searchable list and posts the choice on RxBus. initData wires
 * the search and cancel buttons, the RecyclerView and its adapter, a text watcher that filters the
 * loaded banks, and the item listener, then starts loading through BankListPresenter. Results come
 * back through onBankListLoaded into showBankList, which keeps the full list in banks and shows
 * it. A tapped bank is wrapped in a SelectBank event and posted, and the screen finishes.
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
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.BankList;
import com.seldelin.psbc.mvp.bean.event.SelectBank;
import com.seldelin.psbc.mvp.contract.BankListContract;
import com.seldelin.psbc.mvp.presenter.BankListPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.SelectBankAdapter;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.TitleBarView;

import contract.BankListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaySelectBankActivity extends BaseActivity implements BankListContract.View, BankListView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * The full unfiltered list; the text watcher always filters from this, not from what the
     * adapter shows.
     */
    List<Bank> banks = new ArrayList<>();

    private SelectBankAdapter adapter;

    @Inject
    BankListPresenter presenter;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void showBankList(List<Bank> result) {
        // A null result keeps the previous list and adapter contents.
        if (result != null) {
            // After a load the adapter shows the full list even if search text is present, until
            // the text changes again.
            banks = result;
            adapter.setBanks(result);
        }
    }

    /**
     * BankListPresenter delivers the banks wrapped in a BankList.
     */
    @Override
    public void onBankListLoaded(BankList bankList) {
        // bankList is dereferenced without a check, so a null wrapper throws here.
        showBankList(bankList.getList());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvSearch.setOnClickListener(this::onSearchClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SelectBankAdapter(this);
        mRecyclerView.setAdapter(adapter);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole current text is the key, so each keystroke filters again from scratch.
                String key = etInput.getText().toString();
                // An empty key restores the full list.
                if (TextUtils.isEmpty(key)) {
                    adapter.setBanks(banks);
                } else {
                    List<Bank> list = new ArrayList<>();
                    for (int i = 0; i < banks.size(); i++) {
                        Bank b = banks.get(i);
                        // The match is by prefix and is case-sensitive. With names Bank of A and
                        // City Bank, the key Ba keeps only Bank of A and the key ba keeps none. A
                        // bank with a null name throws here.
                        if (b.getName().startsWith(key)) {
                            list.add(b);
                        }
                    }
                    adapter.setBanks(list);
                }
            }
        });
        adapter.setmListener(new SelectBankAdapter.SelectOnItemListener() {
            @Override
            public void onItemClick(int pos) {
                SelectBank result = new SelectBank();
                // pos indexes the adapter's current list, which may be filtered, so the bank is
                // read from adapter.getBanks rather than from banks.
                result.bank = (Bank) adapter.getBanks().get(pos);
                // The event reaches whichever screen subscribed to SelectBank on RxBus; finish
                // follows so the picker closes once a choice is posted.
                RxBus.getInstance().post(result);
                finish();
            }
        });
        // Loading starts only after the adapter exists, because showBankList hands results straight
        // to it.
        presenter.loadBanks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_recycer;
    }

    private void onSearchClick(View v) {
        llSearch.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        // Only makes the field focusable; it does not request focus or show the keyboard.
        etInput.setFocusable(true);
    }

    /**
     * Hides the search bar but keeps the typed text and the filtered list that the adapter is
     * showing.
     */
    private void onCancelClick(View v) {
        tvSearch.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
    }
}
