/*
 * Shows SearchItem entries as product cards in a RecyclerView, each inflated from item_home_hot
 * and bound through ProductViewHolder. onBindViewHolder resets every view that reuse could leave
 * stale: title and supplier tag, reference and sale prices in cents, image with a VIP-dependent
 * placeholder, coupon labels, middle tags, the NEW badge and the subtitle. Middle tags need the
 * view's measured width, so they are fitted by a Runnable posted on tvMiddleTags and kept in the
 * holder, letting the next bind of that holder cancel it. A row click opens a mini-program page
 * built in openGoodsDetail.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;
import com.zhpan.bannerview.BannerViewPager;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill or replace this list directly; getItemCount reads its size, and the adapter
     * itself never calls notify when it changes.
     */
    public List<SearchItem> items = new ArrayList<>();
    OnItemClickListener itemClickListener;
    /**
     * Used as the inflater context for supplier tags and as the host for opening the mini program.
     */
    FragmentActivity activity;

    public ProductItemAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Joins tag texts with " | " for as long as the whole string fits the text width, then stops.
     * Example: width 100 px, "A" measures 40 and "A | B" 90, but "A | B | C" 130, so the view
     * shows "A | B". The view is hidden when the width is not yet known, when no tag fits, or when
     * anything throws.
     */
    private static void fitMiddleTags(ProductViewHolder holder, List<HomeGood.MiddleTag> tags) {
        try {
            Paint paint = holder.tvMiddleTags.getPaint();
            // Usable width is the view width minus its horizontal padding. It is zero or less
            // before layout, or while the view is GONE.
            int maxWidth = holder.tvMiddleTags.getWidth()
                    - holder.tvMiddleTags.getPaddingLeft()
                    - holder.tvMiddleTags.getPaddingRight();
            if (maxWidth <= 0) {
                holder.tvMiddleTags.setVisibility(View.GONE);
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i).getTagText();
                // The candidate string, separator included, is measured before anything is
                // appended, so sb only ever holds text that fits.
                String next = sb.length() == 0 ? tag : sb + " | " + tag;
                if (paint.measureText(next) <= maxWidth) {
                    if (sb.length() > 0) sb.append(" | ");
                    sb.append(tag);
                } else {
                    // The loop stops at the first tag that overflows, even if a later, shorter tag
                    // would fit, which keeps the tags in order.
                    break;
                }
            }
            // sb is still empty when even the first tag is too wide on its own.
            if (sb.length() > 0) {
                holder.tvMiddleTags.setText(sb.toString());
                holder.tvMiddleTags.setVisibility(View.VISIBLE);
            } else {
                holder.tvMiddleTags.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvMiddleTags.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        SearchItem.Item item = items.get(position).getItem();
        // Holders are reused, so the banner is hidden and the product block shown on every bind.
        viewHolder.bannerView.setVisibility(View.GONE);
        viewHolder.llProduct.setVisibility(View.VISIBLE);
        viewHolder.tv_title.setText(item.getName());

        // A fresh text_tag view is inflated and added to the title only when a supplier tag is
        // present.
        if (StringHelper.isNotBlank(item.getSupplierTag())){
            TextView tv_tag = (TextView) LayoutInflater.from(activity)
                    .inflate(R.layout.text_tag, null);
            tv_tag.setText(item.getSupplierTag());
            viewHolder.tv_title.addTag(tv_tag,0, 1, 0, UiUtils.dp2px(3));
        }

        if(StringHelper.isNotBlank(item.getReferencePriceTag())){
            viewHolder.tvSales.setVisibility(View.VISIBLE);
            viewHolder.tvSales.setText(item.getReferencePriceTag());
        }else {
            viewHolder.tvSales.setVisibility(View.GONE);
        }
        // The reference price is a string of whole cents, parsed and divided by 100f. For example
        // "12990" gives 129.9 before formatMoney, and UserDataUtils.getSessionId() is appended. A
        // non-integer string makes Integer.parseInt throw during bind.
        if (StringHelper.isNotBlank(item.getReferencePrice())) {
            viewHolder.tvOriginPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getReferencePrice()) / 100f) + UserDataUtils.getSessionId());
        } else {
            viewHolder.tvOriginPrice.setText("");
        }
        if (StringHelper.isNotBlank(item.getSalePrice())) {
            // Same cents-to-amount conversion as above, for example "599" gives 5.99, then
            // AmountUnitView.decimalSpan styles the result.
            viewHolder.tvFactPrice.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice())/ 100f)));
        } else {
            viewHolder.tvFactPrice.setText("");
        }
        // Paint.setFlags replaces every flag with strike-through alone, so anti-aliasing has to be
        // switched back on in the next line.
        viewHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvOriginPrice.getPaint().setAntiAlias(true);

        viewHolder.tvUnit.setText(UserDataUtils.getSessionId());

        // An address without a leading "http" gets "http:" prepended, so a value starting with
        // "//" becomes an http address for Glide.
        String mainImage = item.getMainImage();
        if (StringHelper.isNotBlank(mainImage)
                && !mainImage.startsWith("http")) {
            mainImage = "http:" + item.getMainImage();
        }

        // The same drawable serves as placeholder and error image, and VIP users get the
        // VIP-styled one.
        int defaultPic = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_100r5 : R.drawable.shape_bg_grey_loading_logo_100r5;
        // Glide is given the application context, so the request follows the application lifecycle
        // rather than the activity's.
        Glide.with(App.getAppContext())
                .load(mainImage)
                .error(defaultPic)
                .placeholder(defaultPic)
                .into(viewHolder.iv_pic);
        List<String> couponTag = item.getCouponTags();
        if (ListUtils.isNotEmpty(couponTag)) {
            viewHolder.labelsView.setVisibility(View.VISIBLE);
            viewHolder.labelsView.setLabels(couponTag);
        } else {
            viewHolder.labelsView.setVisibility(View.GONE);
        }
        // 处理新品标记
        boolean hasNew = false;
        // Cancels the fit task posted by this holder's previous bind so it cannot write old tags
        // over this item. It runs before every branch, including the ones that hide the view.
        viewHolder.tvMiddleTags.removeCallbacks(viewHolder.middleTagsTask);
        // 处理中间标签
        if(ListUtils.isNotEmpty(item.getMiddleTags())) {
            List<HomeGood.MiddleTag> remain = new ArrayList<>();
            for (HomeGood.MiddleTag tag : item.getMiddleTags()) {
                // A tag with code "NEW" is shown as the ivMonthNew badge instead of as text, so it
                // never reaches fitMiddleTags.
                if (tag.getTagCode().equals("NEW")) {
                    hasNew = true;
                } else {
                    remain.add(tag);
                }
            }
            if (ListUtils.isNotEmpty(remain)) {
                viewHolder.tvMiddleTags.setVisibility(View.VISIBLE);
                // Clears the text so a reused holder shows no old tags until the posted task runs.
                viewHolder.tvMiddleTags.setText("");
                viewHolder.middleTagsTask = () -> fitMiddleTags(viewHolder, remain);
                // post defers fitting until after layout, when getWidth returns the measured
                // width.
                viewHolder.tvMiddleTags.post(viewHolder.middleTagsTask);
            } else {
                viewHolder.tvMiddleTags.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvMiddleTags.setVisibility(View.GONE);
        }
        viewHolder.ivMonthNew.setVisibility(hasNew ? View.VISIBLE : View.GONE);
        // 显示副标题
        if(StringHelper.isNotBlank(item.getSubTitle())){
            viewHolder.tvDes.setVisibility(View.VISIBLE);
            viewHolder.tvDes.setText(item.getSubTitle());
        }else {
            viewHolder.tvDes.setVisibility(View.GONE);
        }

        // The lambda captures this bind's item, so a reused holder opens the item it currently
        // shows.
        viewHolder.itemView.setOnClickListener(v -> {
            openGoodsDetail(item,v);
        });
    }
    @SensorsDataInstrumented
    private void openGoodsDetail(SearchItem.Item good, View v) {
        String url;
        if (StringHelper.isNotBlank(good.getAppletHrefUrl())){
            url = good.getAppletHrefUrl();
        }else {
            url = "/pages-scene/entity/goods-detail/index?spuNo=" + good.getSpuNo()+ "&productGroupCode="+good.getSelectionCode() + "&skuNo=" + good.getSkuNo();
        }
        url = MiniProgramUtils.buildUrlWithParams(url,"","");
        MiniProgramUtils.openMiniProgram(activity,url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the generated binding
     * class keyed to these ids.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_pic;
        @BindView(R.id.tv_title)
        TagTextView tv_title;
        @BindView(R.id.tv_fact_price)
        TextView tvFactPrice;
        @BindView(R.id.tv_orign_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_tag_vip)
        ImageView ivTagVip;
        @BindView(R.id.tv_sales)
        TextView tvSales;
        @BindView(R.id.labels_view_coupon)
        LabelsView labelsView;
        @BindView(R.id.iv_loading_icon)
        ImageView ivLoadingIcon;
        @BindView(R.id.iv_add_cart)
        ImageView ivAddCart;
        @BindView(R.id.tv_price_tag)
        TextView tvPriceTag;
        @BindView(R.id.banner_view)
        BannerViewPager bannerView;
        @BindView(R.id.ll_product)
        RelativeLayout llProduct;
        @BindView(R.id.tv_rank_tag)
        TextView tvRankTag;
        @BindView(R.id.tv_middle_tags)
        TextView tvMiddleTags;
        @BindView(R.id.tv_desc)
        TextView tvDes;
        @BindView(R.id.iv_month_new)
        ImageView ivMonthNew;
        /**
         * Last fitMiddleTags task posted for this holder. It is kept so onBindViewHolder can
         * remove it, and it is null until a bind has tags to fit.
         */
        Runnable middleTagsTask;
        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
