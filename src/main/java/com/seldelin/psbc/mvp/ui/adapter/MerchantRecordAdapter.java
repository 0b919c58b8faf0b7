/*
 * Shows point-deduction records. Each row loads the user's avatar through Glide and shows the
 * nickname, the deducted points in red with a minus sign, and the time. The row views come from
 * Holder, which ButterKnife fills when onCreateItemViewHolder builds it.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.MerchantDetail;
import com.seldelin.psbc.widget.CircleImageView;

public class MerchantRecordAdapter extends CustomRecyclerAdapter<MerchantDetail.TransactEntity> {


    public MerchantRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder h = (Holder) holder;
        MerchantDetail.TransactEntity item = items.get(position);
        // The same head-picture icon shows while loading and when the load fails, so an empty or
        // bad URL still leaves an avatar. The request is made with the application context, so it
        // is not tied to the host screen's lifecycle.
        Glide.with(App.getContext()).load(item.getHead_portrait())
                .placeholder(R.mipmap.icon_head_pic)
                .error(R.mipmap.icon_head_pic)
                .into(h.ivAvatar);
        h.tvName.setText(item.getNickname());
        // For example, a deduction of 30 shows "-30积分", always in the red colour.
        h.tvNum.setText("-" + item.getDeduction_integral() + "积分");
        h.tvNum.setTextColor(context.getResources().getColor(R.color.china_red));
        h.tvTime.setText(item.getTime());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.list_item_mer_record, parent, false);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
