/*
 * Lists goods as cards showing the name, tags, a price taken from the sale price in cents, a
 * member badge and coupon labels, and opens a mini program when a card is tapped. Callers fill the
 * public goods list directly, and getItemCount and onBindViewHolder read it as it is. Each bind
 * points the row's click at onGoodClick for the good now shown. That method sends signed-out users
 * to the login screen instead of opening anything, and it reports the click to Sensors analytics
 * on both paths.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardBuyItemAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by position. No method here changes it or notifies the adapter, so callers
     * that change it must call notify themselves.
     */
    public List<HomeGood> goods = new ArrayList<>();
    boolean showVip;
    private String searchKeyword;
    FragmentActivity activity;
    OnItemClickListener clickListener;

    public CardBuyItemAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodViewHolder viewHolder = (GoodViewHolder) holder;
        HomeGood good = goods.get(position);
        // A blank reference price tag hides the sales text; otherwise the tag is shown as given.
        // Both branches set visibility because holders are reused.
        if (!StringHelper.isNotBlank(good.getReferencePriceTag())) {
            viewHolder.salesView.setVisibility(View.GONE);
        } else {
            viewHolder.salesView.setVisibility(View.VISIBLE);
            viewHolder.salesView.setText(good.getReferencePriceTag());
        }
        viewHolder.titleView.setText(good.getName());
        // The supplier tag is shown as a small text view inflated from text_tag and attached to
        // the title.
        if (StringHelper.isNotBlank(good.getSupplierTag())) {
            TextView tv_test = (TextView) LayoutInflater.from(activity).inflate(R.layout.text_tag, null);
            tv_test.setText(good.getSupplierTag());
            viewHolder.titleView.addTag(tv_test);
        }
        // The unit label is the fixed text "起" for every good.
        viewHolder.unitView.setText("起");
        // The sale price must be a whole number of cents in string form. For example, "1990" /
        // 100F gives 19.9 before formatting. A blank price clears both price views.
        if (StringHelper.isNotBlank(good.getSalePrice())) {
            viewHolder.priceView.setFontChange(true);
            viewHolder.priceView.setAmountAndUnit(
                MiscUtils.formatMoney(Integer.parseInt(good.getSalePrice()) / 100F),
                UserDataUtils.getSessionId()
            );
            // The plain amount view gets the same formatted sale price as the price view.
            viewHolder.amountView.setText(MiscUtils.formatMoney(Integer.parseInt(good.getSalePrice()) / 100F));
        } else {
            viewHolder.priceView.setAmountAndUnit("", "");
            viewHolder.amountView.setText("");
        }
        // The member badge needs both a VIP user and a good with a member price; if either is
        // false, the badge is hidden.
        if (UserDataUtils.isVip() && good.isMemberPrice()) {
            viewHolder.vipTagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipTagView.setVisibility(View.GONE);
        }
        List<String> couponTags = good.getCouponTags();
        if (ListUtils.isNotEmpty(couponTags)) {
            viewHolder.labelsView.setVisibility(View.VISIBLE);
            viewHolder.labelsView.setLabels(couponTags);
        } else {
            // INVISIBLE rather than GONE keeps the labels' space in the layout, so rows without
            // coupons keep the same shape as rows with them.
            viewHolder.labelsView.setVisibility(View.INVISIBLE);
        }
        // The lambda captures this good, so a recycled row always opens the good it currently
        // shows.
        viewHolder.itemView.setOnClickListener(v -> {
            onGoodClick(good, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_list_card_buy, parent, false);
        return new GoodViewHolder(view);
    }

    @SensorsDataInstrumented
    private void onGoodClick(HomeGood good, View v) {
        // A signed-out user is sent to LoginActivity and no mini program opens. The click is still
        // tracked before returning.
        if(!LoginStateUtils.isLoggedIn()){
            UiUtils.startActivity(activity,LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // A good without an applet link falls back to an empty string, which still goes through
        // buildUrlWithParams and openMiniProgram.
        String url="";
        if(StringHelper.isNotBlank(good.getAppletHrefUrl())){
            url=good.getAppletHrefUrl();
        }
        url = MiniProgramUtils.buildUrlWithParams(url,"","");
        MiniProgramUtils.openMiniProgram(activity,url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the row views, looked up once for each inflated item_list_card_buy layout.
     */
    static class GoodViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TagTextView titleView;
        AmountUnitView priceView;
        TextView originPriceView;
        TextView salesView;
        TextView unitView;
        Button saleButton;
        LabelsView labelsView;
        TextView amountView;
        ImageView vipTagView;
        public GoodViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_fact_price);
            originPriceView = itemView.findViewById(R.id.tv_orign_price);
            salesView = itemView.findViewById(R.id.tv_sales);
            unitView = itemView.findViewById(R.id.tv_unit);
            saleButton = itemView.findViewById(R.id.btn_sale);
            labelsView = itemView.findViewById(R.id.labels_view);
            amountView = itemView.findViewById(R.id.tv_amount);
            vipTagView = itemView.findViewById(R.id.iv_tag_vip);
        }
    }
}
