/*
 * Wires each view of a product card into the ItemAdapter holder's fields. The constructor finds
 * every view by id in the inflated item and casts it to the field's type, and unbind nulls them
 * all so the holder no longer points at those views. findRequiredViewAsType fails with the quoted
 * field name when an id is absent, so both item layouts the adapter inflates for this holder must
 * contain every id listed here.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.view.text.view.TagTextView;
import com.zhpan.bannerview.BannerViewPager;

public class TabRecyclerViewFragment$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TabRecyclerViewFragment.ItemAdapter.ViewHolder target;

    @UiThread
    public TabRecyclerViewFragment$ItemAdapter$ViewHolder_ViewBinding(TabRecyclerViewFragment.ItemAdapter.ViewHolder target,
                                                                      View source) {
        this.target = target;

        // The field iv_pic is bound to the view with id iv_icon, not iv_pic, so renaming either
        // side means changing the id used here.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
        target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
        // The resource id is spelled tv_orign_price while the field is tvOriginPrice; the id must
        // match the layout exactly.
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOriginPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.ivTagVip = Utils.findRequiredViewAsType(source, R.id.iv_tag_vip, "field 'ivTagVip'", ImageView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view_coupon, "field 'labelsView'",
                LabelsView.class);
        target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'",
                ImageView.class);
        target.ivAddCart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'ivAddCart'",
                ImageView.class);
        target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tvPriceTag'",
                TextView.class);
        // bannerView and llProduct are bound on every card, and onBindViewHolder shows one and
        // hides the other depending on whether the item is an ad.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'",
                BannerViewPager.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'",
                RelativeLayout.class);
        target.tvRankTag = Utils.findRequiredViewAsType(source, R.id.tv_rank_tag, "field 'tvRankTag'",
                TextView.class);

        target.tvMiddleTags = Utils.findRequiredViewAsType(source, R.id.tv_middle_tags, "field 'tvMiddleTags'", TextView.class);

        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDes'", TextView.class);
        target.ivMonthNew = Utils.findRequiredViewAsType(source, R.id.iv_month_new, "field 'ivMonthNew'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TabRecyclerViewFragment.ItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw at the check above
        // instead of running a second time.
        this.target = null;

        target.iv_pic = null;
        target.tv_title = null;
        target.tvFactPrice = null;
        target.tvOriginPrice = null;
        target.tvUnit = null;
        target.ivTagVip = null;
        target.tvSales = null;
        target.labelsView = null;
        target.ivLoadingIcon = null;
        target.ivAddCart = null;
        target.tvPriceTag = null;
        target.bannerView = null;
        target.llProduct = null;
        target.tvRankTag = null;
        target.tvMiddleTags = null;
        target.tvDes = null;
        target.ivMonthNew = null;
    }
}
