/*
 * Lists the saved payment accounts for one bill type and sends the user on to add, query or delete
 * them. Every onResume asks the presenter for the card list, and showCardList stores the company
 * list and fills the adapter; an empty result on the first load opens the add screen straight
 * away. Tapping a row whose status is blank queries that account, and showPayAccount then opens
 * its bill detail; a row with a status only shows it as a toast. A long press asks for
 * confirmation, sends the account id to the presenter and removes the row once onPaymentSuccess
 * arrives. getTitleByType maps a type to its title and is also used by the add screen.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;
import com.seldelin.psbc.mvp.bean.payment.LifePayCompany;
import com.seldelin.psbc.mvp.contract.PaymentContract;
import com.seldelin.psbc.mvp.presenter.PaymentPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.PayListAdapter;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PayListActivity extends BaseActivity implements PayListAdapter.PayListActionListener, PaymentContract.View {
    private RecyclerView recyclerView;
    private Button nextButton;
    private PayListAdapter adapter;
    private TitleBarView titleBar;
    private TextView tipsText;
    /**
     * Bill type, read from the whereFrom extra; it is passed to the adapter, to the presenter and
     * to every screen opened from here.
     */
    private int type;
    /**
     * Row of the latest long press; onPaymentSuccess removes this position, so only the most
     * recent press is remembered.
     */
    private int selectedPosition;
    private AlertDialog deleteDialog;
    /**
     * Company list from the latest card list response, forwarded to the add screen; it is null
     * before the first response.
     */
    private List<LifePayCompany> companies;
    /**
     * True until the first non-null card list arrives; it limits the automatic opening of the add
     * screen to that load.
     */
    private boolean firstLoad = true;
    @Inject
    PaymentPresenter paymentPresenter;

    private void onTitleRightClick(View view) {
        openPaymentRecord();
    }

    private void onNextClick(View view) {
        openAddAccount(true);
    }

    private void openAddAccount(boolean isEmpty) {
        Intent intent = new Intent(this, PayAddAccountActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("lifeCompanyList", (Serializable) companies);
        intent.putExtra("isEmpty", isEmpty);
        // Not started for a result: the list refreshes itself in onResume when the user comes
        // back.
        startActivity(intent);
    }

    private void openBillDetail(LifePayAccount account) {
        Intent intent = new Intent(this, PayBillDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("account", (Serializable) account);
        startActivity(intent);
    }


    private void openPaymentRecord() {
        Intent intent = new Intent(this, PaymentRecordActivity.class);
        intent.putExtra("type", type);
        // whereFrom 1001 is sent in addition to type; the bill detail screen's record link leaves
        // it out.
        intent.putExtra("whereFrom", 1001);
        startActivity(intent);
    }

    private void showCards(List<LifePayAccount> accounts) {
        adapter.setAccounts(accounts);
    }

    private void initView() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        nextButton = (Button) findViewById(R.id.btn_next);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new PayListAdapter(this);
        // The type is set before the adapter is attached to the list.
        adapter.setListType(type);
        adapter.setActionListener(this);

        recyclerView.setAdapter(adapter);

        titleBar.setOnRightTextClickListener(view -> onTitleRightClick(view));

        titleBar.setTitleText(getTitleByType(this, type));
        nextButton.setOnClickListener(view -> onNextClick(view));
    }

    @Override
    public void onItemLongClick(int position) {
        selectedPosition = position;
        // position must lie within the adapter's accounts; the presenter receives the id, not the
        // position.
        int id = adapter.getAccounts().get(position).getId();
        showDeleteConfirm(id, position);
    }

    private void showDeleteConfirm(final int accountId, int position) {
        // Cancel has no listener and just closes the dialog; confirm shows loading and sends the
        // id, and the row disappears only when onPaymentSuccess comes back.
        deleteDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading("删除中...");
                        paymentPresenter.confirmPayment(accountId);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        deleteDialog.show();
    }

    private void queryAccount(String payNum) {
        showLoading("查询中...");
        // The answer arrives in showPayAccount, which opens the bill detail.
        paymentPresenter.loadAccount(type, payNum);
    }


    @Override
    public void showCardList(LifeCardList cardList) {
        // A null response changes nothing and leaves firstLoad set, so a later empty response can
        // still open the add screen.
        if (cardList != null) {
            // Companies are replaced on every response, even when there are no accounts, so the
            // add screen always gets the latest list.
            companies = cardList.getCompanylist();
            if (cardList.getCardlist() == null || cardList.getCardlist().isEmpty()) {
                // Only an empty first load opens the add screen. Later resumes with no
                // accounts stay here instead of reopening it each time.
                showCards(new ArrayList<>());
                if (firstLoad) {
                    openAddAccount(true);
                }
            } else {
                showCards(cardList.getCardlist());
            }
            // Cleared after the first non-null response whatever it held, so if the first load had
            // accounts, a later empty list never opens the add screen by itself.
            firstLoad = false;
        }
    }

    @Override
    public void showPayAccount(LifePayAccount account) {
        // Clears the loading indicator that queryAccount showed.
        hideLoading();
        openBillDetail(account);
    }

    @Override
    public void showPayAccountDetail(LifePayAccount payAccount) {

    }

    @Override
    public void showHeXinPayOrder(HeXinPayOrder order) {

    }

    @Override
    public void onPaymentSuccess() {
        hideLoading();
        // Removes the row at selectedPosition, which onItemLongClick recorded before the dialog
        // was shown.
        adapter.removeAccount(selectedPosition);
    }

    /**
     * Finishes the activity it holds when it receives message 100; the reference is weak, so the
     * handler does not keep the activity alive, and nothing happens while it is null or cleared.
     */
    public static class ControllerHandle extends Handler {
        private WeakReference<Activity> activity;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity == null || activity.get() == null) {
                return;
            }
            if (msg.what == 100) {
                activity.get().finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_list;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return paymentPresenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        LifePayAccount account = adapter.getAccounts().get(position);
        // A null or empty status means the account can be queried; any other status text is shown
        // as a toast and no query is made.
        if (account.getStatus() == null || account.getStatus().equals("")) {
            queryAccount(account.getPayNum());
        } else {
            ToastUtil.showToast(account.getStatus());
        }
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // The type comes from the whereFrom extra, not from type; a missing extra gives 0, which
        // has no title.
        type = getIntent().getIntExtra("whereFrom", 0);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the matching account in the adapter with the lifeModifyAccount extra from a
        // request 1001 result.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            LifePayAccount account = (LifePayAccount) data.getSerializableExtra("lifeModifyAccount");
            adapter.updateAccount(account);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which covers the first load and any return from the add, detail
        // or record screens.
        loadAccounts();
    }

    private void loadAccounts() {
        paymentPresenter.loadCardList(type);
    }

    /**
     * Maps 1, 2 and 6 to the electricity, gas and water fee titles; any other type gives an empty
     * string.
     */
    public static String getTitleByType(Context context, int type) {
        switch (type) {
            case 1:
                return "电费";
            case 2:
                return "燃气费";
            case 6:
                return "水费";
            default:
                return "";
        }
    }
}
