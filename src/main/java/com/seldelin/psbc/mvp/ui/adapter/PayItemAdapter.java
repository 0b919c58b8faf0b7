/*
 * Lists the user accounts of one funding type. Each row shows name, amount, selection mark, and a
 * nested list of balances that expire soon. Every bind builds a fresh child adapter, filtered
 * detail list and expansion flag, and the toggle listener captures them. Expansion state therefore
 * lives only as long as that binding and resets to collapsed on rebind. The filter keeps details
 * with a set expire time at most 30 days away. Two show collapsed and up to five expanded. Row
 * clicks pass the position to the listener, which PayItemParentAdapter uses to route child clicks
 * upward.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AccountFundingTypes.UserAccount> accounts;
    /**
     * Package-private so it can be set directly as well as through setOnItemClickListener; null
     * means clicks are only reported to analytics.
     */
    PayItemClickListener clickListener;

    public PayItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list and rebinds every row; null results in zero rows.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayItemViewHolder viewHolder = (PayItemViewHolder) holder;
        AccountFundingTypes.UserAccount account = accounts.get(position);
        viewHolder.title.setText(account.getItemName());
        // The stored amount is truncated to an int and divided by 100, so 1234 becomes 12.34
        // before formatMoney. The result is wrapped in parentheses.
        viewHolder.integral.setText("(" + MiscUtils.formatMoney(account.getAmount().intValue() / 100f) + ")");

        // A new child adapter per bind keeps each account's details separate when holders are
        // recycled.
        ChildDetailAdapter adapter = new ChildDetailAdapter(context);
        // The details list is iterated directly, so each account must carry a non-null list.
        List<AccountFundingTypes.UserAccount.DetailsDTO> allDetails = account.getDetails();
        List<AccountFundingTypes.UserAccount.DetailsDTO> filteredDetails = new ArrayList<>();

        for (AccountFundingTypes.UserAccount.DetailsDTO detail : allDetails) {
            // The current time is turned from milliseconds into seconds so both sides are
            // formatted in the same unit as getExpireTime. The difference is computed even for a
            // zero expire time, but the check below discards those.
            int dayDiff = DateUtils.getDayDiff(DateFormatUtil.formatDateTimeWithSeconds(System.currentTimeMillis() / 1000), DateFormatUtil.formatDateTimeWithSeconds(detail.getExpireTime()), "yyyy-MM-dd HH:mm:ss");
            //有过期时间且剩余天数不超过30天时展示
            if (detail.getExpireTime() != 0 && dayDiff <= 30) {
                // Kept only when an expire time is set and dayDiff is 30 or less; with dayDiff 30
                // the detail is kept, with 31 it is dropped.
                filteredDetails.add(detail);
            }
        }

        // AtomicBoolean serves as a mutable holder that the click lambda can capture, because a
        // plain local boolean could not be reassigned inside it.
        AtomicBoolean isExpanded = new AtomicBoolean(false);

        if (ListUtils.isNotEmpty(filteredDetails)) {
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // With one or two details everything is shown and the toggle stays hidden. With three
            // or more, only the first two are shown behind a collapsed toggle.
            if (filteredDetails.size() <= 2) {
                // 当 filteredDetails 的大小小于等于 2 时，隐藏 showLayout
                adapter.setDetails(filteredDetails);
                viewHolder.recyclerView.setAdapter(adapter);
                viewHolder.showLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                // 当 filteredDetails 的大小大于 2 时，显示 showLayout
                viewHolder.showLayout.setVisibility(View.VISIBLE);
                // subList returns a view over the filtered list, and the toggle later swaps in
                // longer views of the same list.
                adapter.setDetails(filteredDetails.subList(0, 2));
                viewHolder.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                isExpanded.set(false);
                viewHolder.toggleIcon.setImageResource(R.mipmap.icon_r_close);
            }
        } else {
            // 当 filteredDetails 为空时，隐藏 showLayout
            viewHolder.showLayout.setVisibility(View.GONE);
            // Removes the adapter so a recycled holder does not keep showing another account's
            // details.
            viewHolder.recyclerView.setAdapter(null);
        }

        // The toggle is visible only when more than two details passed the filter, so subList(0,
        // 2) always has enough elements. Expanding caps at five, so seven details show 2 then 5,
        // and four details show 2 then 4.
        viewHolder.showLayout.setOnClickListener(v -> {
            if (isExpanded.get()) {
                // 当前已展开，收起并只显示前两项
                viewHolder.toggleIcon.setImageResource(R.mipmap.icon_r_close);
                adapter.setDetails(filteredDetails.subList(0, 2));
                adapter.notifyDataSetChanged();
                isExpanded.set(false);
            } else {
                // 当前未展开，展开并最多显示五项
                viewHolder.toggleIcon.setImageResource(R.mipmap.icon_r_open);
                if (filteredDetails.size() > 5) {
                    adapter.setDetails(filteredDetails.subList(0, 5));
                } else {
                    adapter.setDetails(filteredDetails);
                }
                adapter.notifyDataSetChanged();
                isExpanded.set(true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The selection icon mirrors the account's own flag; the caller changes that flag and
        // rebinds to move the mark.
        if (account.isSelect()) {
            viewHolder.selectIcon.setImageResource(R.mipmap.icon_selected);
        } else {
            viewHolder.selectIcon.setImageResource(R.mipmap.icon_unselect);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // Passes this bind's position; the parent adapter wraps it with its own position.
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    /**
     * Inner class that renders one line per expiring detail from item_child_special.
     */
    class ChildDetailAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<AccountFundingTypes.UserAccount.DetailsDTO> details;

        public ChildDetailAdapter(Context context) {
            this.context = context;
        }

        /**
         * Rebinds the child rows; the outer bind also calls notifyDataSetChanged afterwards.
         */
        public void setDetails(List<AccountFundingTypes.UserAccount.DetailsDTO> details) {
            this.details = details;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return details == null ? 0 : details.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChildDetailViewHolder viewHolder = (ChildDetailViewHolder) holder;
            AccountFundingTypes.UserAccount.DetailsDTO detailsDTO = details.get(position);
            // Details reaching this adapter already have a nonzero expire time, so the line is
            // always shown. An amount of 500 reads "5" formatted by formatMoney, then " 在", the
            // month-day date and "后过期".
            if (detailsDTO.getExpireTime() != 0) {
                viewHolder.expireText.setVisibility(View.VISIBLE);
                viewHolder.expireText.setText(MiscUtils.formatMoney(detailsDTO.getAmount().intValue() / 100f) + " " + "在" + DateFormatUtil.formatCnMonthDay(detailsDTO.getExpireTime()) + "后过期");
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_special, parent, false);
            return new ChildDetailViewHolder(view);
        }

        class ChildDetailViewHolder extends RecyclerView.ViewHolder {

            private TextView expireText;


            public ChildDetailViewHolder(View itemView) {
                super(itemView);
                // The text view used for the expiry line has the id tv_title inside
                // item_child_special.
                expireText = itemView.findViewById(R.id.tv_title);

            }
        }
    }


    public void setOnItemClickListener(PayItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_items, parent, false);
        return new PayItemViewHolder(view);
    }

    public interface PayItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the views of item_pay_items once per inflated row so each bind only sets contents.
     */
    class PayItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView integral;
        private ImageView logo;
        private ImageView selectIcon;
        private RecyclerView recyclerView;
        private LinearLayout showLayout;
        private ImageView toggleIcon;
        private ImageView icon;


        public PayItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            integral = itemView.findViewById(R.id.tv_integral);
            logo = itemView.findViewById(R.id.iv_logo);
            selectIcon = itemView.findViewById(R.id.iv_select);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            toggleIcon = itemView.findViewById(R.id.img_show);
            showLayout = itemView.findViewById(R.id.ll_show);
            icon = itemView.findViewById(R.id.iv_icon);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only reports the tap to analytics; row clicks are handled by the listener set in
            // onBindViewHolder.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
