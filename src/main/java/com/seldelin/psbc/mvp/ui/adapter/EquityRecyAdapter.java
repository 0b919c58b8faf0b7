/*
 * Lists equity entries from the inherited items list. Each row shows a name, an image loaded with
 * Glide, a validity line and three tappable links: description, use record and shop link. The
 * description and shop links route by type: types 2 and 3 open a web page, and type 1 opens
 * ContainHomeActivity with the text as a config id. A single status value set through setStatus
 * applies to every row; status 2 greys the rows out and makes the shop link record the click only.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Equity;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

public class EquityRecyAdapter extends CustomRecyclerAdapter {

    /**
     * Activity used to start screens, read colours and scope Glide image loads.
     */
    private FragmentActivity context2;
    /**
     * Shared by every row. setStatus does not refresh the list, so bound rows keep their old look
     * until they are rebound.
     */
    int status;
    public EquityRecyAdapter(FragmentActivity context) {
        super(context);
        context2 = context;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_special_1)
        TextView tvSpecial1;
        @BindView(R.id.tv_special_2)
        TextView tvSpecial2;
        @BindView(R.id.tv_special_3)
        TextView tvSpecial3;
        @BindView(R.id.tv_card_no)
        TextView tvCardNo;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.view_grey)
        View greyView;
        @BindView(R.id.iv_used)
        ImageView ivUsed;
        @BindView(R.id.ll_date)
        LinearLayout layoutDate;
        @BindView(R.id.iv_date_flag)
        View ivDateFlag;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public ItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @SensorsDataInstrumented
    private void onDescClick(Equity equity, View v) {
        if (equity.getDescType() == 2 || equity.getDescType() == 3) {
            UiUtils.startWebActivity(context2, WebActivity.class, equity.getDesc());
        } else if (equity.getDescType() == 1) {
            String configId = equity.getDesc();
            if (StringHelper.isNullOrEmpty(configId)) {
                ToastUtils.show("未识别到正确的配置id");
            } else {
                Intent intent = new Intent(context2, ContainHomeActivity.class);
                intent.putExtra("id", configId);
                context2.startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUseRecordClick(Equity equity, View v) {
        if (!TextUtils.isEmpty(equity.getUseRecord())) {
            String url = equity.getUseRecord();
            if (url.contains("?")) {
                url += "&t=" + UserDataUtils.getSaasToken();
            } else {
                url += "?t=" + UserDataUtils.getSaasToken();
            }
            UiUtils.startWebActivity(context2, WebActivity.class, url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShopUrlClick(Equity equity, View v) {
        //已使用状态下的数据不可点击
        if (status == 2){
            // The click is still recorded before the early return.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Unlike the description link, shop URLs of types 2 and 3 get the token appended in the
        // same way as the use record.
        if (equity.getShopUrlType() == 2 || equity.getShopUrlType() == 3) {
            String url = equity.getShopUrl();
            if (url.contains("?")) {
                url += "&t=" + UserDataUtils.getSaasToken();
            } else {
                url += "?t=" + UserDataUtils.getSaasToken();
            }
            UiUtils.startWebActivity(context2, WebActivity.class, url);
        } else if (equity.getShopUrlType() == 1) {
            String configId = equity.getShopUrl();
            if (StringHelper.isNullOrEmpty(configId)) {
                ToastUtils.show("未识别到正确的配置id");
            } else {
                Intent intent = new Intent(context2, ContainHomeActivity.class);
                intent.putExtra("id", configId);
                context2.startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindItem(@NotNull ItemHolder holder, Equity equity) {
        // The description link is shown only when the description is not blank.
        if (StringHelper.isNotBlank(equity.getDesc())) {
            holder.tvSpecial1.setVisibility(View.VISIBLE);
        } else {
            holder.tvSpecial1.setVisibility(View.GONE);
        }

        holder.tvName.setText(equity.getName());
        // A positive start time shows an expiry line built from the end time and hides the
        // description and date flag. Zero or a negative value shows the prompt to book activation
        // instead.
        if (equity.getStartTime() > 0) {
            holder.tvDesc.setVisibility(View.GONE);
            holder.ivDateFlag.setVisibility(View.GONE);
            holder.tvCardNo.setText("有效期至" + DateFormatUtil.formatDotDate(equity.getEndTime()));
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.ivDateFlag.setVisibility(View.VISIBLE);
            holder.tvCardNo.setText("请预约激活权益");
        }
        // bg_ticket is shown when the image fails to load.
        Glide.with(context2).load(equity.getImg()).error(R.mipmap.bg_ticket).into(holder.ivImg);
        // Listeners are reset on each bind so they capture this row's equity, not a recycled
        // row's.
        holder.tvSpecial1.setOnClickListener(v -> onDescClick(equity, v));
        holder.tvSpecial2.setOnClickListener(v -> onUseRecordClick(equity, v));
        holder.tvSpecial3.setOnClickListener(v -> onShopUrlClick(equity, v));
        //已使用状态，字体变灰色
        if (status == 2) {
            holder.tvSpecial3.setTextColor(context2.getResources().getColor(R.color.text_hint));
            holder.ivUsed.setVisibility(View.VISIBLE);
            holder.greyView.setVisibility(View.VISIBLE);
        }else {
            holder.tvSpecial3.setTextColor(context2.getResources().getColor(R.color.text_title));
            holder.ivUsed.setVisibility(View.GONE);
            holder.greyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        // The item is cast to Equity before the holder type is checked; a holder that is not an
        // ItemHolder is left unbound.
        Equity item = (Equity) items.get(position);
        if (holder instanceof ItemHolder) {
            bindItem((ItemHolder) holder, item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context2).inflate(R.layout.list_item_equity, parent, false);
        return new ItemHolder(v);
    }

    /**
     * Call before the rows are bound, or refresh afterwards, for the new status to show.
     */
    public void setStatus(int status) {
        this.status = status;
    }

}
