/*
 * RecyclerView adapter for the outer list of funding types. Each row shows the type's name and its
 * total converted from cents, and holds a nested RecyclerView whose rows come from a new
 * AccountItemAdapter built with that type's user accounts. setItems replaces the list and redraws
 * all rows.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AccountItemParentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null until setItems; getItemCount then reports 0.
     */
    private List<AccountFundingTypes> items;

    public AccountItemParentAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AccountFundingTypes> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParentViewHolder parentViewHolder  = (ParentViewHolder) holder;
        AccountFundingTypes accountFundingTypes = items.get(position);
        parentViewHolder.titleView.setText(accountFundingTypes.getAccountFundingName());
        List<AccountFundingTypes.UserAccount> userAccounts = accountFundingTypes.getUserAccounts();

        if (ListUtils.isNotEmpty(userAccounts)){

            // Holders are recycled and rebound, so the spacing is added once per nested list;
            // without the check each bind would add another 10dp gap below every child row.
            if (parentViewHolder.recyclerView.getItemDecorationCount() == 0) {
                parentViewHolder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // A 10dp gap below each child row only.
                        outRect.set(0,0,0,UiUtils.dp2px(10));
                    }
                });
            }
            // Every bind builds a new child adapter and layout manager, so nested rows are
            // recreated rather than reused.
            AccountItemAdapter accountItemAdapter = new AccountItemAdapter(this.context);
            accountItemAdapter.setItems(userAccounts);

            parentViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            parentViewHolder.recyclerView.setAdapter(accountItemAdapter);
            accountItemAdapter.notifyDataSetChanged();

        } else {
            // An empty or null account list detaches the child adapter, so a recycled row shows no
            // rows from an earlier type.
            parentViewHolder.recyclerView.setAdapter(null);
        }
        // Sum is in cents: 50000 becomes 500.0 before formatMoney.
        parentViewHolder.amountView.setText(MiscUtils.formatMoney(accountFundingTypes.getSumAmount()/100f));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_items_parent, parent, false);

        return new ParentViewHolder(view);
    }

    class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private ImageView logoView;
        private RecyclerView recyclerView;
        private TextView amountView;

        /**
         * Looks up the row views once when a row is inflated.
         */
        public ParentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            logoView = itemView.findViewById(R.id.iv_logo);
            recyclerView = itemView.findViewById(R.id.recycle_item);
            amountView = itemView.findViewById(R.id.tv_amount);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }

}
