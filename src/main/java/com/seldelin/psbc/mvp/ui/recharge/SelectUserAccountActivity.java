/*
 * Shows the user's funding types with their accounts so that one account can be picked, then
 * returns the choice over RxBus. initData reads the preselected item id from the intent, filters
 * the shared funding-type list in place and marks the matching account before handing the list to
 * RechargeItemParentAdapter. Later SelectUserAccount events are handled on the main thread, where
 * they move the selection and redraw the list. Tapping OK posts the current account and funding
 * type and then closes the screen.
 */
package com.seldelin.psbc.mvp.ui.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.SelectUserAccount;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.ui.adapter.RechargeItemParentAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class SelectUserAccountActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    RechargeItemParentAdapter adapter;

    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Item id of the chosen account. It starts from the "selectItemId" extra, which is 0 when
     * absent, and is compared with each account's getItemId().
     */
    private int selectedItemId;

    /**
     * Both are sent back on OK, and both stay null if no remaining account's item id matches
     * selectedItemId.
     */
    public AccountFundingTypes.UserAccount selectedUserAccount;
    public AccountFundingTypes selectedFundingType;
    List<AccountFundingTypes> accountFundingTypes;
    RechargeActivity rechargeActivity;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_account;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selectedItemId = getIntent().getIntExtra("selectItemId", 0);
        accountFundingTypes = UserDataUtils.getAccountFundingTypes();
        // Filtering runs before the adapter is built, so the adapter only ever receives the pruned
        // list with the select flags already set.
        filterAndSelectAccounts(accountFundingTypes);
        adapter = new RechargeItemParentAdapter(this);
        adapter.setFundingTypes(accountFundingTypes);
        recyclerView.setLayoutManager(new LinearLayoutManager(rechargeActivity));
        recyclerView.setAdapter(adapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The event carries the current pair even if either value is null, and finish() is
                // called only after the event has been posted.
                RxBus.getInstance().post(new SelectUserAccount(selectedUserAccount, selectedFundingType));
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Selection changes arrive as SelectUserAccount events and are handled on the main thread
        // because onAccountSelected touches the adapter. The subscription is added to the
        // inherited compositeDisposable.
        Disposable disposable = RxBus.getInstance().toObservable(SelectUserAccount.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccountSelected);

        compositeDisposable.add(disposable);

    }

    /**
     * Works on the given lists in place. For each funding type it removes accounts that don't
     * qualify, sets the select flag of every remaining account by comparing item ids, and then
     * drops funding types left without accounts. With selectedItemId 5, the account with item id 5
     * becomes selectedUserAccount, its parent becomes selectedFundingType and all other accounts
     * are unselected. If several accounts match, the last one visited wins.
     */
    private void filterAndSelectAccounts(List<AccountFundingTypes> accountFundingTypes) {
        if (ListUtils.isNotEmpty(accountFundingTypes)) {
            for (int i = 0; i < accountFundingTypes.size(); i++) {
                AccountFundingTypes item = accountFundingTypes.get(i);
                List<AccountFundingTypes.UserAccount> userAccounts = item.getUserAccounts();
                if (userAccounts != null && ListUtils.isNotEmpty(userAccounts)) {
                    // Keep only accounts whose medium type and item type are both 1
                    Iterator<AccountFundingTypes.UserAccount> iterator = userAccounts
                            .iterator();
                    while (iterator.hasNext()) {
                        AccountFundingTypes.UserAccount cur = iterator.next();
                        if (!(cur.getItemMediumType() == 1 && cur.getAccountItemType() == 1)) {
                            iterator.remove();
                        }
                    }
                }

                // The null check sits in the loop condition because a funding type may have no
                // account list at all.
                for (int j = 0; userAccounts != null && j < userAccounts.size(); j++) {
                    AccountFundingTypes.UserAccount itemChild = userAccounts.get(j);
                    if (selectedItemId == itemChild.getItemId()) {
                        selectedUserAccount = itemChild;
                        selectedFundingType = item;
                        itemChild.setSelect(true);
                    } else {
                        itemChild.setSelect(false);
                    }
                }
            }
            // Drop funding types that have no accounts left
            Iterator<AccountFundingTypes> iterator = accountFundingTypes.iterator();
            while (iterator.hasNext()) {
                AccountFundingTypes types = iterator.next();
                if (ListUtils.isEmpty(types.getUserAccounts())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Events whose userAccount is null are ignored, because its item id is read straight away.
     */
    private void onAccountSelected(SelectUserAccount event) throws Exception {
        if (event != null && event.userAccount != null) {
            selectedUserAccount = event.userAccount;
            selectedItemId = selectedUserAccount.getItemId();
            selectedFundingType = event.accountFundingTypes;
            // The whole list is re-marked from the new item id, rather than only the old and new
            // rows, so exactly the accounts with that id end up selected.
            updateSelection(accountFundingTypes);
        }
    }

    /**
     * 重选
     */
    private void updateSelection(List<AccountFundingTypes> accountFundingTypes) {
        if (ListUtils.isNotEmpty(accountFundingTypes)) {
            for (int i = 0; i < accountFundingTypes.size(); i++) {
                AccountFundingTypes item = accountFundingTypes.get(i);
                List<AccountFundingTypes.UserAccount> userAccounts = item.getUserAccounts();
                for (int j = 0; j < userAccounts.size(); j++) {
                    AccountFundingTypes.UserAccount itemChild = userAccounts.get(j);
                    if (selectedItemId == itemChild.getItemId()) {
                        itemChild.setSelect(true);
                    } else {
                        itemChild.setSelect(false);
                    }
                }
            }
        }
        // This runs even when the list is empty, so the adapter redraws after every accepted
        // selection event.
        adapter.notifyDataSetChanged();
    }
}
