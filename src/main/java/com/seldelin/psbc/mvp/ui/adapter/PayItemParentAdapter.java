/*
 * Builds a two-level list of funding types, each holding its user accounts. Each parent row shows
 * the type name and a nested PayItemAdapter with the accounts, created fresh on every bind. A
 * click on an account row travels up as parent position, child position and that child adapter.
 * The caller can then update selection flags and refresh only the affected child list.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PayItemParentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AccountFundingTypes> parentItems;
    ParentItemClickListener itemClickListener;
    /**
     * Stored through setSelectedIndex without a rebind.
     */
    private int selectedIndex;

    public PayItemParentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Relays the click only when a listener is set; otherwise it is ignored.
     */
    private void onChildItemClicked(int position, PayItemAdapter adapter, int childPosition) {
        if (itemClickListener != null) {
            itemClickListener.onChildItemClick(position, childPosition, adapter);
        }
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setParentItems(List<AccountFundingTypes> parentItems) {
        // Stores the list and rebinds all parent rows; null gives zero rows.
        this.parentItems = parentItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return parentItems == null ? 0 : parentItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParentViewHolder viewHolder = (ParentViewHolder) holder;
        AccountFundingTypes parentItem = parentItems.get(position);
        viewHolder.title.setText(parentItem.getAccountFundingName());

        // A group whose account list fails isNotEmpty gets no child adapter. A group with accounts
        // gets a new adapter, a vertical layout manager and the click relay.
        if (ListUtils.isNotEmpty(parentItem.getUserAccounts())) {
            PayItemAdapter adapter = new PayItemAdapter(context);
            adapter.setAccounts(parentItem.getUserAccounts());
            viewHolder.childList.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.childList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The lambda captures this bind's parent position and child adapter, so the listener
            // receives the exact adapter whose flags it may change.
            adapter.setOnItemClickListener(childPosition -> onChildItemClicked(position, adapter, childPosition));
        } else {
            // Clears the nested list so a recycled holder does not show the previous group's
            // accounts.
            viewHolder.childList.setAdapter(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_items_parent, parent, false);
        return new ParentViewHolder(view);
    }

    public void setOnItemClickListener(ParentItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface ParentItemClickListener {
        void onChildItemClick(int position, int childPosition, PayItemAdapter payItemAdapter);
    }

    /**
     * Caches the title, logo and nested list views of item_pay_items_parent once per holder.
     */
    class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ImageView logo;
        private RecyclerView childList;

        public ParentViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            logo = itemView.findViewById(R.id.iv_logo);
            childList = itemView.findViewById(R.id.recycle_item);

        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only reports the tap to analytics; child clicks go through the nested adapter's
            // listener.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
