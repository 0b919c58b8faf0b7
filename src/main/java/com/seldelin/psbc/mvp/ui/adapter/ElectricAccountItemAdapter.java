/*
 * Shows the user's accounts as rows inside ElectricAccountActivity. Each row shows an amount, a
 * title and icon chosen by the account's medium type, and a pending amount with a transfer button.
 * setAccounts swaps in the list and rebinds every row. Each bind attaches click handlers that
 * either open a detail or card-list screen, or open a transfer dialog whose amount is capped by
 * the activity's remaining limit. Every click handler reports the click to the analytics helper
 * after acting.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.ElectricAccountTransferFragment;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.mvp.ui.user.SpecialAmountActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ElectricAccountItemAdapter extends RecyclerView.Adapter {

    /**
     * Null until setAccounts is called; getItemCount counts null as zero rows.
     */
    private List<AccountFundingTypes.UserAccount> accounts;
    /**
     * Used as the context for inflating and starting activities, and as the source of
     * remainingLimit for transfers.
     */
    private ElectricAccountActivity activity;

    public ElectricAccountItemAdapter(ElectricAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Only affects later binds and clicks; it triggers no refresh.
     */
    public void setActivity(ElectricAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show only after another
     * notify.
     */
    public void setAccounts(List<AccountFundingTypes.UserAccount> accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so layout params resolve.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_electric_account_items, parent, false);
        return new AccountItemHolder(view);
    }

    @SensorsDataInstrumented
    private void onItemClick(AccountFundingTypes.UserAccount bean, AccountItemHolder holder, View v) {
        if (bean.getItemMediumType() == 1) {
            holder.titleView.setText(bean.getItemName());
            if (bean.getAccountItemType() != 1) {
                Intent intent = new Intent(activity, SpecialAmountActivity.class);
                // Passing the bean as an extra compiles only because UserAccount can be put into
                // an Intent as a serializable or parcelable value.
                intent.putExtra("bean", bean);
                activity.startActivity(intent);
            }
        } else if (bean.getItemMediumType() == 2) {
            Intent intent = new Intent(activity, MyCardListActivity.class);
            intent.putExtra("itemId", bean.getItemId());
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTransferClick(AccountFundingTypes.UserAccount bean, View v) {
        int waitAmount = bean.getWaitAmount();
        // Takes the smaller of the activity's remaining limit and the pending amount. For example,
        // a limit of 5000 with 8000 pending gives 5000; a tie takes the limit.
        int amount = activity.remainingLimit <= waitAmount ? activity.remainingLimit : waitAmount;
        ElectricAccountTransferFragment.showDialog(activity, amount, bean.getItemId(), bean.getItemName());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateViewHolder creates nothing but AccountItemHolder.
        AccountItemHolder h = (AccountItemHolder) holder;
        AccountFundingTypes.UserAccount bean = accounts.get(position);
        // The stored integer is divided by 100 before formatting, so 12345 is passed to
        // formatMoney as 123.45.
        h.amountView.setText(MiscUtils.formatMoney(bean.getAmount() / 100f));
        // Rows with a medium type other than 1 or 2 show the bare name with no arrow and no icon,
        // so nothing is kept from this holder's previous row.
        if (bean.getItemMediumType() == 1) {
            h.titleView.setText(bean.getItemName());
            if (bean.getAccountItemType() == 1) {
                h.arrowView.setVisibility(View.INVISIBLE);
                h.iconView.setImageResource(R.mipmap.ic_list_tong);
            } else {
                h.arrowView.setVisibility(View.VISIBLE);
                h.iconView.setImageResource(R.mipmap.ic_list_zhuan);
            }
        } else if (bean.getItemMediumType() == 2) {
            h.arrowView.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(bean.getPhysicalCardNo())) {
                // Appends the physical card count in full-width brackets, e.g. a name followed by
                // "（3张）" for three cards.
                h.titleView.setText(bean.getItemName() + "（" + bean.getPhysicalCardNo().size() + "张）");
            } else {
                h.titleView.setText(bean.getItemName());
            }
            h.iconView.setImageResource(R.mipmap.ic_list_quan);
        } else {
            h.titleView.setText(bean.getItemName());
            h.arrowView.setVisibility(View.INVISIBLE);
            h.iconView.setImageDrawable(null);
        }
        // Listeners are replaced on every bind so a recycled holder's lambdas capture the current
        // bean, not the previous row's.
        h.itemView.setOnClickListener(v -> onItemClick(bean, h, v));
        h.pendingAmountView.setText(MiscUtils.formatMoney(bean.getWaitAmount() / 100f));
        // Only exactly zero hides the pending row and the button; any other value, including a
        // negative one, shows both.
        if (bean.getWaitAmount() == 0) {
            h.pendingLayout.setVisibility(View.GONE);
            h.transferButton.setVisibility(View.GONE);
        } else {
            h.pendingLayout.setVisibility(View.VISIBLE);
            h.transferButton.setVisibility(View.VISIBLE);
        }
        h.transferButton.setOnClickListener(v -> onTransferClick(bean, v));
    }

    class AccountItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private TextView amountView;
        private TextView pendingAmountView;
        private ImageView arrowView;
        private ImageView iconView;
        private LinearLayout pendingLayout;
        private Button transferButton;

        public AccountItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            amountView = itemView.findViewById(R.id.tv_amount);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            iconView = itemView.findViewById(R.id.iv_icon);

            pendingAmountView = itemView.findViewById(R.id.tv_pending_amount);
            transferButton = itemView.findViewById(R.id.btn_transfer);
            pendingLayout = itemView.findViewById(R.id.ll_pending_amount);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Only records the click; the holder itself performs no action.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
