/*
 * Binds each view field of a ProductItemAdapter.ProductViewHolder to the view with the matching id
 * inside the item's root view, and releases those references again in unbind. The constructor
 * fills every field in one pass when the holder is created. unbind then nulls the same fields and
 * drops the holder reference. The two calls form a strict pair: a second unbind without a new
 * binding fails.
 */
package com.seldelin.psbc.mvp.ui.adapter;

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

public class ProductItemAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is null once unbind has run, and that null is how
     * a repeated unbind is detected.
     */
    private ProductItemAdapter.ProductViewHolder target;

    /**
     * Each Utils.findRequiredViewAsType call looks up the id under source and casts the view to
     * the given class. It throws if the view is absent or of another type, and its message names
     * the field from the quoted description.
     */
    @UiThread
    public ProductItemAdapter$ProductViewHolder_ViewBinding(ProductItemAdapter.ProductViewHolder target,
            View source) {
        this.target = target;

        // The field iv_pic is bound to the layout id iv_icon, so a layout change must keep that id
        // even though the names differ.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TagTextView.class);
        target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
        // tvOriginPrice reads the id spelled tv_orign_price, which must match the layout exactly.
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOriginPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.ivTagVip = Utils.findRequiredViewAsType(source, R.id.iv_tag_vip, "field 'ivTagVip'", ImageView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view_coupon, "field 'labelsView'", LabelsView.class);
        target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'", ImageView.class);
        target.ivAddCart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'ivAddCart'", ImageView.class);
        target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tvPriceTag'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", RelativeLayout.class);
        target.tvRankTag = Utils.findRequiredViewAsType(source, R.id.tv_rank_tag, "field 'tvRankTag'", TextView.class);
        target.tvMiddleTags = Utils.findRequiredViewAsType(source, R.id.tv_middle_tags, "field 'tvMiddleTags'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDes'", TextView.class);
        target.ivMonthNew = Utils.findRequiredViewAsType(source, R.id.iv_month_new, "field 'ivMonthNew'", ImageView.class);
    }

    /**
     * Clears this binding's own reference before nulling the holder's fields, so a second call
     * hits the null check at once. Nulling the fields keeps the holder from holding the inflated
     * views after release.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductItemAdapter.ProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
