/*
 * Shows coupons in a dialog list, one row per PayResponse.GetCoupon taken from the inherited items
 * list. Each bind fills the title and expiry date, then formats the amount line by coupon type: a
 * discount shows its rate and its cap, a reduction shows its value and its spending threshold, and
 * any other type blanks the amount. The description line and the date's top margin change with
 * whether a description exists. Row views are found through ButterKnife when each holder is
 * created.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.StringHelper;

import org.jetbrains.annotations.NotNull;

public class CouponListRecyAdapter extends CustomRecyclerAdapter {
    private FragmentActivity activity;

    public CouponListRecyAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.activity = fragmentActivity;
    }


    /**
     * Sets or clears every view on each call, so a recycled row never shows parts of the previous
     * coupon.
     */
    private void bindCoupon(@NotNull ItemHolder holder, PayResponse.GetCoupon coupon) {
        holder.tvTitle.setText(coupon.getName());
        holder.tvDate.setText("有效期至" + DateFormatUtil.formatDotDate(coupon.getEndTime()));
        // Amounts and thresholds are treated as hundredths, e.g. 1500 becomes 15.0 before
        // formatMoney.
        String amount = MiscUtils.formatMoney(coupon.getAmount()/100f);
        // A discount coupon shows its rate, e.g. 8 gives "8折", and its cap from the amount on the
        // secondary line.
        if (coupon.getCouponType().equals("discount")) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvAmount.setText(coupon.getDiscount() + "折");
            holder.tvType.setText("最高减" + MiscUtils.trimZeros(amount));
        }else if(coupon.getCouponType().equals("reduction")){
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvAmount.setText(MiscUtils.trimZeros(amount));
            holder.tvType.setText("满"+MiscUtils.trimZeros(MiscUtils.formatMoney(coupon.getThreshold()/100f))+"可用");
        } else {
            holder.tvType.setVisibility(View.GONE);
            holder.tvAmount.setText("");
        }

        if (StringHelper.isNotBlank(coupon.getDesc())) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(coupon.getDesc());
            // With a description, the date sits 4 dp below it. Without one, the date gets 8 dp and
            // the description is hidden. Both branches set the margin, so recycled rows keep the
            // right spacing.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.tvDate.getLayoutParams();
            lp.setMargins(0, UiUtils.dp2px(4), 0, 0);
            holder.tvDate.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.tvDate.getLayoutParams();
            lp.setMargins(0, UiUtils.dp2px(8), 0, 0);
            holder.tvDate.setLayoutParams(lp);
            holder.tvDesc.setVisibility(View.GONE);
            holder.tvDesc.setText("");
        }
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        // Assumes every entry in items is a GetCoupon. The cast happens before the holder type is
        // checked.
        PayResponse.GetCoupon retlt = (PayResponse.GetCoupon) items.get(position);
        if(holder instanceof ItemHolder){
            ItemHolder mHolder = (ItemHolder) holder;
            bindCoupon(mHolder,retlt);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_dialog_coupon,parent,false);
        return new ItemHolder(view);
    }
    /**
     * Fields are filled by the generated ItemHolder view binding when ButterKnife.bind runs in the
     * constructor.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
