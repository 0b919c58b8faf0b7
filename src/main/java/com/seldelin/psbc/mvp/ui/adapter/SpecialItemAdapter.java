/*
 * Lists funding detail records, each row showing a formatted amount, a line with the issue date
 * and an optional note. setDetails replaces the list and refreshes every row. The date line is
 * built from the record's create and expire times and ends with either a long-term label or an end
 * date.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SpecialItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AccountFundingTypes.UserAccount.DetailsDTO> details;

    public SpecialItemAdapter(Context context){
        this.context = context;
    }

    public void setDetails(List<AccountFundingTypes.UserAccount.DetailsDTO> details){
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null details, as before setDetails, give zero rows.
        return details == null ? 0 : details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialItemViewHolder viewHolder =(SpecialItemViewHolder) holder;

        final AccountFundingTypes.UserAccount.DetailsDTO item = details.get(position);
        // The amount is divided by 100 before formatting, so 12345 becomes 123.45; the session id
        // is passed to the amount view along with it.
        viewHolder.amountView.setAmountAndUnit(MiscUtils.formatMoney(item.getAmount().intValue() / 100.0F), UserDataUtils.getSessionId());
        // 到期年份为2100视为长期有效
        if (DateUtils.getYear(item.getExpireTime() * 1000L) == 2100){
            // The 1000L factor scales the stored time to milliseconds for formatting and makes the
            // product a long, so 1700000000 × 1000 = 1.7e12 fits without int overflow.
            viewHolder.timeView.setText("发放时间："+MiscUtils.formatTimestamp("yyyy-MM-dd", item.getCreateTime() * 1000L)+"  长期有效");
        }else{
            viewHolder.timeView.setText("发放时间："+MiscUtils.formatTimestamp("yyyy-MM-dd", item.getCreateTime() * 1000L)+"  有效期至："+MiscUtils.formatTimestamp("yyyy-MM-dd", item.getExpireTime() * 1000L));
        }
        // A blank note hides the view with GONE so it takes no space; the else branch also resets
        // the visibility that a recycled row may have left behind.
        if (StringHelper.isNotBlank(item.getNote())){
            viewHolder.noteView.setVisibility(View.VISIBLE);
            viewHolder.noteView.setText("备注："+item.getNote());
        }else{
            viewHolder.noteView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_special_record, parent, false);
        return new SpecialItemViewHolder(view);
    }
    
    class SpecialItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private AmountUnitView amountView;
        private TextView timeView,noteView;

        public SpecialItemViewHolder(View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            noteView = itemView.findViewById(R.id.tv_note);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // Only records the click for analytics; no listener is notified.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
