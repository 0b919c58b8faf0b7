/*
 * Holds the view lookups for one goods card of the zone. The constructor finds each required view
 * in the inflated card by resource id, checks its type, and stores it in the matching holder
 * field. unbind drops those references again.
 */
package com.seldelin.psbc.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;

public class HomeZoneViewV1$ViewHolderContaner_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private HomeZoneViewV1.ViewHolderContaner target;

    @UiThread
    public HomeZoneViewV1$ViewHolderContaner_ViewBinding(HomeZoneViewV1.ViewHolderContaner target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another class,
        // so the card layout must contain all ten ids with these classes. The image field is read
        // from iv_icon.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOriginPrice'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvSaleNum'", TextView.class);
        target.rlRemain = Utils.findRequiredViewAsType(source, R.id.rl_remain, "field 'rlRemain'", LinearLayout.class);
        target.tvNoEnable = Utils.findRequiredViewAsType(source, R.id.tv_no_enable, "field 'tvNoEnable'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.labelsViewCoupon = Utils.findRequiredViewAsType(source, R.id.labels_view_coupon, "field 'labelsViewCoupon'", LabelsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeZoneViewV1.ViewHolderContaner target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder keeps no views from the
        // card.
        target.iv_pic = null;
        target.tv_title = null;
        target.tvFactPrice = null;
        target.tvOriginPrice = null;
        target.tvUnit = null;
        target.tvSaleNum = null;
        target.rlRemain = null;
        target.tvNoEnable = null;
        target.progressBar = null;
        target.labelsViewCoupon = null;
    }
}
