/*
 * Shows coupons in a list: each row is inflated from list_item_home_coupon, ItemHolder gets its
 * views bound by ButterKnife, and bindCoupon fills in the name, the validity period and the
 * amount. Discount coupons show a discount value, all others a formatted money amount.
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
import com.seldelin.psbc.mvp.bean.Coupon;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;

import org.jetbrains.annotations.NotNull;

public class HomeCouponRecyAdapter extends CustomRecyclerAdapter {
    private FragmentActivity activity;

    public HomeCouponRecyAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_home_coupon, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder homeHolder) {
        // Items come from the base adapter's list and are cast to Coupon; a holder that is not an
        // ItemHolder is left unbound.
        Coupon coupon = (Coupon) items.get(position);
        if (homeHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) homeHolder;
            bindCoupon(itemHolder, coupon);
        }
    }

    private void bindCoupon(@NotNull ItemHolder itemHolder, Coupon coupon) {
        itemHolder.tvTitle.setText(coupon.getName());

        // Start and end times are each formatted as dotted dates, joined by "-" and followed by
        // the 可用 suffix.
        String messageDate = DateFormatUtil.formatDotDate(coupon.getStartTime().intValue()) + "-" + DateFormatUtil.formatDotDate(coupon.getEndTime().intValue()) + "可用";
        itemHolder.tvDate.setText(messageDate);

        // The amount is divided by 100.0 before formatting, so 1250 becomes 12.5; it is computed
        // even when the discount branch ignores it.
        String content = MiscUtils.formatMoney(coupon.getAmount().intValue() / 100.0F);
        // Only the exact type string "discount" shows the discount with the 折 unit; any other type
        // shows the money amount with trailing zeros trimmed.
        if (coupon.getCouponType().equals("discount")) {
            itemHolder.tvAmount.setAmountAndUnit(coupon.getDiscount(), "折");
        } else {
            itemHolder.tvAmount.setAmountAndUnit(MiscUtils.trimZeros(content), UserDataUtils.getSessionId());
        }
    }

    /**
     * Its fields are assigned by ButterKnife.bind through the generated ItemHolder_ViewBinding
     * class.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        AmountUnitView tvAmount;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
