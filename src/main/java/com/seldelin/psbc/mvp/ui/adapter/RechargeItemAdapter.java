/*
 * Shows the user accounts of one funding type as selectable rows with name, balance, selection
 * mark and type icon. Selection is read from each account's isSelect flag. The click handler
 * behind OnItemClickListener therefore has to change those flags and trigger a rebind; in
 * RechargeItemParentAdapter that handler sets the flags and rebinds the parent list. setAccounts
 * replaces the list and refreshes, and a null list shows no rows.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RechargeItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Accounts are shown and flagged in place; the adapter never copies them, so flag changes made
     * elsewhere appear on the next bind.
     */
    private List<AccountFundingTypes.UserAccount> accounts;
    OnItemClickListener itemClickListener;
    public RechargeItemAdapter(Context context) {
        this.context = context;
    }

    public void setAccounts(List<AccountFundingTypes.UserAccount> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setAccounts.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeItemViewHolder viewHolder = (RechargeItemViewHolder) holder;
        AccountFundingTypes.UserAccount account = accounts.get(position);
        viewHolder.titleText.setText(account.getItemName());
        // The balance is in cents: an amount of 12345 shows as 123.45 after the fixed prefix.
        viewHolder.amountText.setText("余额"+ MiscUtils.formatMoney(account.getAmount().intValue() / 100f));
        // The mark follows the account's own flag, so every bind shows the current selection.
        if (account.isSelect()) {
            viewHolder.selectIcon.setImageResource(R.mipmap.icon_selected);
        } else {
            viewHolder.selectIcon.setImageResource(R.mipmap.icon_unselect);
        }
        // Medium type 1 chooses its icon by account item type, and type 2 has its own icon. Any
        // other type clears iconView.
        if (account.getItemMediumType() == 1) {
            if (account.getAccountItemType() == 1) {
                viewHolder.iconView.setImageResource(R.mipmap.ic_list_tong);
            } else {
                viewHolder.iconView.setImageResource(R.mipmap.ic_list_zhuan);
            }
        } else if (account.getItemMediumType() == 2) {
            viewHolder.iconView.setImageResource(R.mipmap.ic_list_quan);
        } else {
            viewHolder.iconView.setImageDrawable(null);
        }
        // Forwards the bound position to onAccountClick; the listener is looked up at click time,
        // so one set after binding still applies.
        viewHolder.itemView.setOnClickListener(v -> onAccountClick(position,v));
    }

    @SensorsDataInstrumented
    private void onAccountClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_items, parent, false);
        return new RechargeItemViewHolder(view);
    }

    /**
     * Looks up the four row views once per holder. amountText is the view with id tv_integral.
     */
    class RechargeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleText;
        private TextView amountText;
        private ImageView iconView;
        private ImageView selectIcon;

        public RechargeItemViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            amountText = (TextView) itemView.findViewById(R.id.tv_integral);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
