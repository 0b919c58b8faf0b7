/*
 * Shows a user's VIP orders as cards; each row is inflated from list_item_vip_order_list and
 * filled by bindOrder from one VipOrderList.VipOrder. The order's state picks the tag image, the
 * background and whether an amount shows. Its source picks between the payment and the issuing
 * wording, and its timestamps in seconds become formatted text. CustomRecyclerAdapter drives row
 * creation and binding through the two overrides.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.VipOrderList;
import com.seldelin.psbc.util.MiscUtils;

import org.jetbrains.annotations.NotNull;

public class VipOrderListAdapter extends CustomRecyclerAdapter {


    private Context context5;

    public VipOrderListAdapter(Context context5) {
        super(context5);
        this.context5 = context5;
    }


    /**
     * 绑定数据列表项
     */
    @Override
    protected void onBindItem(int index, RecyclerView.ViewHolder holder) {
        // The cast comes before the holder check, so every entry in items must be a
        // VipOrderList.VipOrder.
        VipOrderList.VipOrder vipOrder = ((VipOrderList.VipOrder) items.get(index));
        if (holder instanceof VipOrderListAdapter.ItemHolder) {
            bindOrder((VipOrderListAdapter.ItemHolder) holder, vipOrder);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindOrder(@NotNull VipOrderListAdapter.ItemHolder holder, VipOrderList.VipOrder data) {
        // States 1 and 2 differ only in their images. For both, source 1 gives the "支付成功" line
        // with an empty company, and any other source gives the "发放成功" line with the issuing
        // company. State 3 always shows a payment and state 4 always shows an issue. Any other
        // state leaves the tag, background, description and company as the recycled row had them.
        switch (data.getState()) {
            case 1:
                holder.ivTag.setImageResource(R.mipmap.tag_vip_order_01);
                holder.rlContent.setBackgroundResource(R.mipmap.bg_vip_order_01);
                if (data.getSource() == 1) { // 购买
                    // Times are in seconds and are multiplied by 1000L to get milliseconds; the
                    // long literal makes the multiplication happen in long arithmetic.
                    holder.tvDes.setText(MiscUtils.formatTimestamp("yyyy.MM.dd", data.getTime() * 1000L) + " 支付成功");
                    holder.tvCompany.setText("");
                } else { // 发放
                    holder.tvDes.setText(MiscUtils.formatTimestamp("yyyy.MM.dd", data.getTime() * 1000L) + " 发放成功");
                    holder.tvCompany.setText("发放企业：" + data.getCompanyName());
                }
                break;
            case 2:
                holder.ivTag.setImageResource(R.mipmap.tag_vip_order_02);
                holder.rlContent.setBackgroundResource(R.mipmap.bg_vip_order_02);
                if (data.getSource() == 1) { // 购买
                    holder.tvDes.setText(MiscUtils.formatTimestamp("yyyy.MM.dd", data.getTime() * 1000L) + " 支付成功");
                    holder.tvCompany.setText("");
                } else { // 发放
                    holder.tvDes.setText(MiscUtils.formatTimestamp("yyyy.MM.dd", data.getTime() * 1000L) + " 发放成功");
                    holder.tvCompany.setText("发放企业：" + data.getCompanyName());
                }
                break;
            case 3:
                holder.ivTag.setImageResource(R.mipmap.tag_vip_order_03);
                holder.rlContent.setBackgroundResource(R.mipmap.bg_vip_order_03);
                holder.tvDes.setText(MiscUtils.formatTimestamp("yyyy.MM.dd", data.getTime() * 1000L) + " 支付成功");
                holder.tvCompany.setText("");
                break;
            case 4: // 已失效
                holder.ivTag.setImageResource(R.mipmap.tag_vip_order_04);
                // State 4 reuses the state 3 background with its own tag image.
                holder.rlContent.setBackgroundResource(R.mipmap.bg_vip_order_03);
                holder.tvDes.setText(MiscUtils.formatTimestamp("yyyy.MM.dd", data.getTime() * 1000L) + " 发放成功");
                holder.tvCompany.setText("发放企业：" + data.getCompanyName());
                break;
        }

        // The amount shows only for states 1 and 3 and is divided by 100f, so 1990 reaches
        // formatMoney as 19.9.
        if (data.getState() == 1 || data.getState() == 3) {
            // 展示金额
            holder.llAmount.setVisibility(View.VISIBLE);
            holder.tvAmount.setText(MiscUtils.formatMoney(data.getAmount() / 100f));
        } else {
            // 隐藏金额
            holder.llAmount.setVisibility(View.GONE);
        }

        // State 4 shows only the end time, to the second; every other state shows the start and
        // end times to the minute.
        if (data.getState() == 4) {
            holder.tvDate.setText("失效时间：" + MiscUtils.formatTimestamp("yyyy.MM.dd HH:mm:ss", data.getEndTime() * 1000L));
        } else {
            holder.tvDate.setText("有效期：" + MiscUtils.formatTimestamp("yyyy.MM.dd HH:mm", data.getStartTime() * 1000L) + " - " + MiscUtils.formatTimestamp("yyyy.MM.dd HH:mm", data.getEndTime() * 1000L));
        }
        holder.tvTitle.setText(data.getVipProductName());
    }

    /**
     * 创建数据列表项
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context5).inflate(R.layout.list_item_vip_order_list, parent, false);
        return new VipOrderListAdapter.ItemHolder(inflate);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.ll_amount)
        LinearLayout llAmount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
