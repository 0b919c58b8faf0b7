/*
 * Shows coupons in a RecyclerView, one card per Coupon, on top of CustomRecyclerAdapter, which
 * handles the header and footer slots and calls onBindItem for item rows. Each bind fills the card
 * from the coupon: title, a logo loaded with Glide, end date, amount or discount, and description.
 * It also sets a state badge that decides whether the use button shows. The use button and the
 * tips text get click handlers that route by a numeric type on the coupon to a web page, a dialog
 * or ContainHomeActivity with an "id" extra. Every path ends by reporting the click to Sensors
 * Data.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Coupon;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.WebAlertFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

public class CouponRecyAdapter extends CustomRecyclerAdapter {
    /**
     * The hosting activity is Glide's lifecycle owner, the source of the fragment manager for the
     * web alert dialog, and the context for starting activities.
     */
    private FragmentActivity activity;

    public CouponRecyAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.list_item_coupon, viewGroup, false);
        return new ItemHolder(v);
    }

    @Override
    protected void onBindItem(final int position, RecyclerView.ViewHolder holder) {
        // The adapter position is used directly as an index into items, and the cast assumes the
        // list holds only Coupon objects.
        final Coupon coupon = (Coupon) items.get(position);
        if (holder instanceof ItemHolder) {
            bindItem((ItemHolder) holder, coupon);
        }
    }

    private void bindItem(@NotNull ItemHolder holder, Coupon coupon) {
        holder.tvTitle.setText(coupon.getName());
        if (StringHelper.isNotBlank(coupon.getLogo())) {
            holder.ivLogo.setVisibility(View.VISIBLE);
            // One grey drawable serves both as the placeholder while loading and as the fallback
            // on failure; VIP users get the VIP-styled variant.
            int error = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
            Glide.with(activity).load(coupon.getLogo())
                    .error(error)
                    .placeholder(error)
                    .into(holder.ivLogo);
        } else {
            // Collapsing the view keeps a recycled row from showing the logo of the coupon it held
            // before.
            holder.ivLogo.setVisibility(View.GONE);
        }
        holder.tvDate.setText("有效期至 " + DateFormatUtil.formatDate(coupon.getEndTime()));

        // The stored amount is divided by 100 before formatting, so 1250 becomes 12.5f; this text
        // is used only for coupons that are not of the "discount" type.
        String amountText = MiscUtils.formatMoney(coupon.getAmount() / 100f);
        // A "discount" coupon shows its discount value with the 折 unit; every other type shows the
        // money text with trailing zeros trimmed.
        if (coupon.getCouponType().equals("discount")) {
            holder.tvAmount.setAmountAndUnit(coupon.getDiscount(), "折");
        } else {
            holder.tvAmount.setAmountAndUnit(MiscUtils.trimZeros(amountText), UserDataUtils.getSessionId());
        }

        holder.tvDesc.setText(coupon.getTips());
        // The listener is replaced on every bind, so a recycled row always acts on the coupon it
        // currently shows.
        holder.btnUse.setOnClickListener(v -> handleCommodityClick(coupon, v));

        // The tips view appears only when there is description content to open, though its click
        // listener is set either way.
        if (StringHelper.isNullOrEmpty(coupon.getDescContent())) {
            holder.tvTips.setVisibility(View.GONE);
        } else {
            holder.tvTips.setVisibility(View.VISIBLE);
        }
        holder.tvTips.setOnClickListener(v -> handleDescClick(coupon, v));

        // The state sets both the badge and the button: only state 0 keeps the use button. Any
        // unknown state hides the button and clears the badge, and clearing the drawable keeps a
        // recycled row from showing an old badge.
        switch (coupon.getState()) {
            case 0: //正常可用
                holder.btnUse.setVisibility(View.VISIBLE);
                holder.ivFlag.setImageDrawable(null);
                break;
            case 1: //已使用
                holder.btnUse.setVisibility(View.GONE);
                holder.ivFlag.setImageResource(R.mipmap.tag_already_used);
                break;
            case 2: //已过期
                holder.btnUse.setVisibility(View.GONE);
                holder.ivFlag.setImageResource(R.mipmap.tag_already_passed);
                break;
            case 3: //已作废
                holder.btnUse.setVisibility(View.GONE);
                holder.ivFlag.setImageResource(R.mipmap.tag_already_zuofei);
                break;
            case 4://已锁定
                holder.btnUse.setVisibility(View.GONE);
                holder.ivFlag.setImageResource(R.mipmap.tag_already_suoding);
                break;
            default:
                holder.btnUse.setVisibility(View.GONE);
                holder.ivFlag.setImageDrawable(null);
                break;
        }
    }

    @SensorsDataInstrumented
    private void handleDescClick(Coupon coupon, View v) {
        // Type 2 opens the description content in a web alert dialog, and type 1 treats it as an
        // id for ContainHomeActivity. Any other type only records the click.
        if (coupon.getDescType() == 2) {
            WebAlertFragment.newInstance(coupon.getDescContent()).show(activity.getSupportFragmentManager(), "");
        } else if (coupon.getDescType() == 1) {
            if (StringHelper.isNullOrEmpty(coupon.getDescContent())) {
                // The click is tracked before this early return as well, so every exit path
                // reports it exactly once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(activity, ContainHomeActivity.class);
            intent.putExtra("id", coupon.getDescContent());
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void handleCommodityClick(Coupon coupon, View v) {
        // Type 2 hands the commodity address to WebActivity; type 1 uses it as the id for
        // ContainHomeActivity, and an empty address does nothing but track.
        if (coupon.getCommodityAddressType() == 2) { //跳转外链
            UiUtils.startWebActivity(activity, WebActivity.class, coupon.getCommodityAddress());
        } else if (coupon.getCommodityAddressType() == 1) { //跳转原生
            if (StringHelper.isNullOrEmpty(coupon.getCommodityAddress())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(activity, ContainHomeActivity.class);
            intent.putExtra("id", coupon.getCommodityAddress());
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The fields are package-visible so the binding class can assign them; ButterKnife.bind fills
     * them in the constructor from the inflated row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_coupon_type)
        TextView tvCouponTyp;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_amount)
        AmountUnitView tvAmount;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.btn_use)
        Button btnUse;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
