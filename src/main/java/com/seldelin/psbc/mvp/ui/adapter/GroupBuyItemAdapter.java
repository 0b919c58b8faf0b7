/*
 * Shows a grid or list of group-buy goods. Each row shows a HomeGood's rounded image, a title with
 * an optional supplier tag, a sale price and a struck-through market price, coupon labels, and
 * expiry-refund, discount and VIP markers. Prices come as strings of cents; they are parsed and
 * divided by 100 before formatting. A tap sends a user who is not logged in to LoginActivity;
 * otherwise it opens the mini program built from the good's applet link.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/*
@Description 拼购列表
*/
public class GroupBuyItemAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount works before setGoods is called.
     */
    public List<HomeGood> goods = new ArrayList<>();
    FragmentActivity activity;
    OnItemClickListener itemClickListener;


    public GroupBuyItemAdapter(FragmentActivity activity){
        this.activity = activity;
    }


    /**
     * A null list is ignored, and the previous goods stay on screen.
     */
    public void setGoods(List<HomeGood> goods){
        if(goods == null){
            return;
        }
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GroupBuyViewHolder.
        GroupBuyViewHolder holder1 = (GroupBuyViewHolder) holder;
        HomeGood good = goods.get(position);
        // Each optional view is shown or hidden on every bind, so a recycled row never keeps the
        // previous good's value.
        if(StringHelper.isNotEmpty(good.getReferencePriceTag())){
            holder1.sales.setVisibility(View.VISIBLE);
            holder1.sales.setText(good.getReferencePriceTag());
        }else{
            holder1.sales.setVisibility(View.GONE);
        }
        holder1.title.setText(good.getName());
        if (StringHelper.isNotEmpty(good.getSupplierTag())) {
            // A new tag view is inflated each time the good has a supplier tag, and is then added
            // to the title.
            TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.text_tag, null);
            tv.setText(good.getSupplierTag());
            holder1.title.addTag(tv);
        }
        if(StringHelper.isNotEmpty(good.getMarketPrice())){
            // "1999" becomes 19.99 followed by the price unit; text that is not an integer makes
            // parseInt throw.
            holder1.originPrice.setText(MiscUtils.formatMoney((Integer.parseInt(good.getMarketPrice()) / 100f)) + UserDataUtils.getPriceUnit());
        }else{
            holder1.originPrice.setText("");
        }
        if(StringHelper.isNotEmpty(good.getSalePrice())){
            holder1.factPrice.setVisibility(View.VISIBLE);
            holder1.factPrice.setFontChange(true);
            holder1.factPrice.setAmountAndUnit(MiscUtils.formatMoney((Integer.parseInt(good.getSalePrice()) / 100f)), UserDataUtils.getPriceUnit());
        }else{
            // INVISIBLE, not GONE, keeps the price's space so the layout does not shift.
            holder1.factPrice.setVisibility(View.INVISIBLE);
        }
        // setFlags replaces all paint flags with strike-through only, which is why anti-aliasing
        // is turned back on right after.
        holder1.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder1.originPrice.getPaint().setAntiAlias(true);
        // Loading uses the application context, so the request does not follow the activity's
        // lifecycle. One placeholder image covers both loading and failure.
        Glide.with(App.getAppContext())
                .load(good.getMainImage())
                .transform(new RoundedCornerTransformation(activity, 8))
                .placeholder(R.mipmap.img_product_load)
                .error(R.mipmap.img_product_load)
                .dontAnimate()
                .into(holder1.image);
        List<String> labels = good.getCouponTags();
        if (ListUtils.isNotEmpty(labels)) {
            holder1.labelsView.setVisibility(View.VISIBLE);
            holder1.labelsView.setLabels(labels);
        } else {
            holder1.labelsView.setVisibility(View.GONE);
        }
        if (good.isExpiredRefund()) {
            holder1.expiredRefund.setVisibility(View.VISIBLE);
        } else {
            holder1.expiredRefund.setVisibility(View.GONE);
        }
        if (StringHelper.isNotEmpty(good.getDiscount())) {
            holder1.discountTag.setVisibility(View.VISIBLE);
            holder1.discountTag.setText(good.getDiscount() + "折");
        } else {
            holder1.discountTag.setVisibility(View.GONE);
        }

        // The VIP marker needs both a VIP user and a good with a member price.
        if (UserDataUtils.isVip() && good.isMemberPrice()) {
            holder1.vipTag.setVisibility(View.VISIBLE);
        } else {
            holder1.vipTag.setVisibility(View.GONE);
        }

        // A new listener per bind captures this row's good, so a recycled row opens the right
        // item.
        holder1.itemView.setOnClickListener(v -> onGoodClick(good, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_group_buy, parent,false);
        return new GroupBuyItemAdapter.GroupBuyViewHolder(view);
    }

    static class GroupBuyViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TagTextView title;
        AmountUnitView factPrice;
        TextView originPrice;
        TextView sales;
        TextView unit;
        TextView saleButton;
        LabelsView labelsView; //标签
        TextView expiredRefund; //过期退款标签
        TextView discountTag;
        ImageView vipTag;

        public GroupBuyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            factPrice = itemView.findViewById(R.id.tv_fact_price);
            originPrice = itemView.findViewById(R.id.tv_orign_price);
            sales = itemView.findViewById(R.id.tv_sales);
            unit = itemView.findViewById(R.id.tv_unit);
            saleButton = itemView.findViewById(R.id.btn_sale);
            labelsView = itemView.findViewById(R.id.labels_view);
            expiredRefund = itemView.findViewById(R.id.tv_expried_refund);
            discountTag = itemView.findViewById(R.id.tv_discount_tag);
            vipTag = itemView.findViewById(R.id.iv_tag_vip);
        }

    }

    @SensorsDataInstrumented
    private void onGoodClick(HomeGood good, View view) {
        // When the user is not logged in, only the login screen opens, and the click is still
        // tracked before returning.
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(activity, LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // A missing applet link becomes an empty id rather than null before the URL is built.
        String miniappId = StringHelper.isNotEmpty(good.getAppletHrefUrl()) ? good.getAppletHrefUrl() : "";
        String url = MiniProgramUtils.buildUrl(miniappId, "", "");
        MiniProgramUtils.launch(activity, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

}
