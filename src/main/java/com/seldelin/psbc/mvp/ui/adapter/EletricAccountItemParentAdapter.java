/*
 * Shows a list of funding-type groups, each holding a nested RecyclerView of that group's user
 * accounts through ElectricAccountItemAdapter. setData swaps in the outer list and refreshes it.
 * Each bind builds a fresh child adapter and layout manager, replaces the spacing decoration, and
 * hides the row's title area. Groups with no accounts get their nested list cleared.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.ListUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class EletricAccountItemParentAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData is called; getItemCount then reports zero rows.
     */
    private List<AccountFundingTypes> accounts;
    private ElectricAccountActivity activity;

    public EletricAccountItemParentAdapter(ElectricAccountActivity activity) {
        this.activity = activity;
    }

    public void setData(List<AccountFundingTypes> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_eletric_account_items_parent, parent, false);
        return new ParentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParentHolder h = (ParentHolder) holder;
        AccountFundingTypes bean = accounts.get(position);
        List<AccountFundingTypes.UserAccount> userAccounts = bean.getUserAccounts();
        // A row whose account list is empty has its nested adapter cleared, so nothing is left
        // from the holder's previous binding.
        if(ListUtils.isNotEmpty(userAccounts)) {
            // A new child adapter is made on each bind rather than reused from the recycled
            // holder; setAccounts already notifies it.
            ElectricAccountItemAdapter adapter = new ElectricAccountItemAdapter(activity);
            adapter.setAccounts(userAccounts);
            adapter.setActivity(activity);
            // The default LinearLayoutManager lays the nested rows out vertically.
            h.itemRecycler.setLayoutManager(new LinearLayoutManager(activity));
            // This code adds exactly one decoration per bind, so removing the one at index 0 first
            // keeps the count at one. Without it, a rebound holder would stack decorations and the
            // gaps would grow.
            if(h.itemRecycler.getItemDecorationCount() > 0) {
                h.itemRecycler.removeItemDecorationAt(0);
            }
            h.itemRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds a 10dp gap under every nested row, including the last one.
                    outRect.bottom = UiUtils.dp2px(10);
                }
            });
            h.itemRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            h.itemRecycler.setAdapter(null);
        }
        // Every group row hides its title layout, whatever the group's data.
        h.titleLayout.setVisibility(View.GONE);
    }

    class ParentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private TextView amountView;
        private ImageView logoView;
        private RecyclerView itemRecycler;
        private RelativeLayout titleLayout;

        public ParentHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            itemRecycler = (RecyclerView) itemView.findViewById(R.id.recycle_item);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            titleLayout = itemView.findViewById(R.id.rl_title);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
