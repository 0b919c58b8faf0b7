/*
 * Builds a two-level account picker for SelectUserAccountActivity: each row is a funding type with
 * a title and a nested list of its accounts shown by a RechargeItemAdapter. A click on a nested
 * account goes to selectAccount. It clears the selection flag on every account in every funding
 * type and flags the clicked one. It also stores the account and its funding type in the
 * activity's fields and refreshes this list. That refresh rebinds every row with a new child
 * adapter, so only one account across all groups appears selected.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.ui.recharge.SelectUserAccountActivity;
import com.seldelin.psbc.util.ListUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RechargeItemParentAdapter extends RecyclerView.Adapter {
    private SelectUserAccountActivity activity;
    private List<AccountFundingTypes> fundingTypes;

    public RechargeItemParentAdapter(SelectUserAccountActivity selectUserAccountActivity) {
        this.activity = selectUserAccountActivity;
    }

    /**
     * list is the clicked group's accounts and position an index in it. Example: groups G1 [a, b]
     * and G2 [c]; clicking c at position 0 of G2 sets a, b and c to false, then c to true and the
     * activity fields to c and G2. A position outside list leaves everything unselected and the
     * activity fields unchanged.
     */
    private void selectAccount(List list, AccountFundingTypes accountFunding, int position) {
        for (int i = 0; i < fundingTypes.size(); i++) {
            List<AccountFundingTypes.UserAccount> userAccounts = fundingTypes.get(i).getUserAccounts();
            if (ListUtils.isNotEmpty(userAccounts)) {
                for (AccountFundingTypes.UserAccount account : userAccounts) {
                    account.setSelect(false);
                }
            }
        }
        // The first loop already cleared this group, so here only the clicked index matters. It is
        // also the only place the activity's selected account and funding type are written.
        for (int i = 0; i < list.size(); i++) {
            AccountFundingTypes.UserAccount account = (AccountFundingTypes.UserAccount) list.get(i);
            if (i == position) {
                activity.selectedUserAccount = account;
                activity.selectedFundingType = accountFunding;
                account.setSelect(true);
            } else {
                account.setSelect(false);
            }
        }
        // Rebinding the parent recreates every child adapter, which is how the child rows pick up
        // the changed flags.
        notifyDataSetChanged();
    }

    public void setFundingTypes(List<AccountFundingTypes> fundingTypes) {
        this.fundingTypes = fundingTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fundingTypes == null ? 0 : fundingTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParentViewHolder viewHolder = (ParentViewHolder) holder;
        AccountFundingTypes accountFunding = fundingTypes.get(position);
        viewHolder.titleText.setText(accountFunding.getAccountFundingName());
        List<AccountFundingTypes.UserAccount> userAccounts = accountFunding.getUserAccounts();
        if (ListUtils.isNotEmpty(userAccounts)) {
            // A new child adapter and layout manager are created on each bind. Both read the same
            // account objects, so flag changes persist across rebinds.
            RechargeItemAdapter adapter = new RechargeItemAdapter(activity);
            adapter.setAccounts(accountFunding.getUserAccounts());
            viewHolder.childList.setLayoutManager(new LinearLayoutManager(activity));
            viewHolder.childList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The lambda captures this row's accounts and funding type, tying each click to its
            // own group.
            adapter.setOnItemClickListener(position1 -> {
                selectAccount(userAccounts,accountFunding,position1);
            });
        } else {
            // Removing the adapter stops a reused row from showing the previous group's accounts
            // when this group has none.
            viewHolder.childList.setAdapter(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recharge_items_parent, parent, false);
        return new ParentViewHolder(view);
    }

    /**
     * Looks up the title, logo and nested list once per holder; only the title and nested list are
     * filled in onBindViewHolder.
     */
    class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleText;
        private ImageView logoView;
        private RecyclerView childList;
        public ParentViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            childList = (RecyclerView) itemView.findViewById(R.id.recycle_item);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
