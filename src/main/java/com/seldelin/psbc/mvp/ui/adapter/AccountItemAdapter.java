/*
 * RecyclerView adapter listing the user accounts of one funding type. Binding shows the amount
 * converted from cents, a title and icon chosen by medium type, and the earliest positive expiry
 * time found in the account's details. A row click also branches on medium type: medium 1 with a
 * non-1 item type opens SpecialAmountActivity, and medium 2 opens MyCardListActivity with the item
 * id. setItems swaps the list and redraws every row.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.mvp.ui.user.SpecialAmountActivity;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AccountItemAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read nothing else and start the detail activities, so it must be able
     * to start activities.
     */
    private Context context;
    /**
     * May be null before setItems; getItemCount then reports 0.
     */
    private List<AccountFundingTypes.UserAccount> items;

    /**
     * Keeps the caller's list itself; later changes to it show only after another refresh.
     */
    public void setItems(List<AccountFundingTypes.UserAccount> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public AccountItemAdapter(Context context) {
        this.context = context;
    }
    @SensorsDataInstrumented
    private void onItemClick(AccountFundingTypes.UserAccount userAccount, ItemViewHolder myViewHolder, View view) {
        // Medium 1 with item type 1 only re-sets the title and logs the click; medium types other
        // than 1 and 2 just log it.
        if (userAccount.getItemMediumType()==1){
            myViewHolder.titleView.setText(userAccount.getItemName());
            if(userAccount.getAccountItemType()!=1){
                Intent intent = new Intent(context, SpecialAmountActivity.class);
                intent.putExtra("bean",userAccount);
                context.startActivity(intent);
            }
        }else if(userAccount.getItemMediumType()==2) {
            Intent intent = new Intent(context, MyCardListActivity.class);
            intent.putExtra("itemId", userAccount.getItemId());
            context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder myViewHolder = (ItemViewHolder) holder;
        AccountFundingTypes.UserAccount userAccount = items.get(position);
        // Amounts are in cents: 12345 becomes 123.45 before formatMoney.
        myViewHolder.amountView.setText(MiscUtils.formatMoney(userAccount.getAmount()/100f));
        if(userAccount.getItemMediumType()==1){
            myViewHolder.titleView.setText(userAccount.getItemName());
            // Item type 1 has no detail screen, so its arrow is INVISIBLE, which hides it but
            // keeps its space.
            if(userAccount.getAccountItemType()==1){
                myViewHolder.arrowView.setVisibility(View.INVISIBLE);
                myViewHolder.iconView.setImageResource(R.mipmap.ic_list_tong);

            }else {
                myViewHolder.arrowView.setVisibility(View.VISIBLE);
                myViewHolder.iconView.setImageResource(R.mipmap.ic_list_zhuan);
            }

        }else if(userAccount.getItemMediumType()==2) {

            myViewHolder.arrowView.setVisibility(View.VISIBLE);
            // The card count is appended in full-width brackets: three cards give name + "（3张）".
            if(ListUtils.isNotEmpty(userAccount.getPhysicalCardNo())){
                myViewHolder.titleView.setText(userAccount.getItemName()+"（"+userAccount.getPhysicalCardNo().size()+"张）");
            }else {
                myViewHolder.titleView.setText(userAccount.getItemName());
            }
            myViewHolder.iconView.setImageResource(R.mipmap.ic_list_quan);
        }
        // earliest positive expiry time among the details, 0 if none
        long expireTime = Long.MAX_VALUE;
        List<AccountFundingTypes.UserAccount.DetailsDTO> details = userAccount.getDetails();
        if(ListUtils.isNotEmpty(details)){
            for(AccountFundingTypes.UserAccount.DetailsDTO dto : details){
                // Zero or negative times are skipped; times 0, 500 and 300 leave 300.
                if(dto.getExpireTime() >0 && dto.getExpireTime() < expireTime){
                    expireTime = dto.getExpireTime();
                }
            }
        }

        // Long.MAX_VALUE means no positive time was found, which is turned into 0 so the time row
        // is hidden.
        if(expireTime==Long.MAX_VALUE){
            expireTime = 0;
        }
        if(expireTime > 0){
            myViewHolder.timeView.setVisibility(View.VISIBLE);
            // Expiry times are treated as seconds, so they are scaled to milliseconds for
            // DateUtils and formatTimestamp.
            long expireMillis = expireTime * 1000;
            // An expiry in the year 2100 is shown as unlimited validity instead of a date.
            if (DateUtils.getYear(expireMillis) == 2100) {
                myViewHolder.timeView.setText("长期有效");
            } else {
                myViewHolder.timeView.setText("有效期至：" + MiscUtils.formatTimestamp("yyyy-MM-dd", expireMillis));
            }
        }else {
            myViewHolder.timeView.setVisibility(View.GONE);
        }
        // The listener captures this row's account and holder; rebinding a recycled holder
        // replaces it.
        myViewHolder.itemView.setOnClickListener(v -> onItemClick(userAccount, myViewHolder, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false: RecyclerView adds the row itself, while the parent supplies layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_items, parent, false);
        return new ItemViewHolder(view);

    }

    /**
     * Caches the five row views found once per inflated row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView amountView;
        private TextView timeView;
        private ImageView arrowView;
        private ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            amountView = itemView.findViewById(R.id.tv_amount);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            iconView = itemView.findViewById(R.id.iv_icon);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    }
}
