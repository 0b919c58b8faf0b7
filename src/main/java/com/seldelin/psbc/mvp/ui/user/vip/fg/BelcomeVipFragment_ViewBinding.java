/*
 * Connects the view fields of BelcomeVipFragment to the views of its inflated layout by id, and
 * releases them again. The constructor fills all seventeen fields from the given root view, and
 * unbind sets the same fields back to null and drops the target.
 */
package com.seldelin.psbc.mvp.ui.user.vip.fg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class BelcomeVipFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private BelcomeVipFragment target;

    @UiThread
    public BelcomeVipFragment_ViewBinding(BelcomeVipFragment target, View view) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has a different
        // class, and names the field in its message.
        target.ivVip = Utils.findRequiredViewAsType(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        // fl_content is the container into which initView adds the scrolling child fragment.
        target.recyView = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'recyView'", FrameLayout.class);
        target.tvFlag = Utils.findRequiredViewAsType(view, R.id.tv_flag, "field 'tvFlag'", TextView.class);
        // The field names do not always follow the ids: tv_amount fills amountUnitView, and
        // tv_price fills tvPrice, both as AmountUnitView.
        target.amountUnitView = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'amountUnitView'", AmountUnitView.class);
        target.tvVipDate = Utils.findRequiredViewAsType(view, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(view, R.id.tv_no_pwd_protocol, "field 'tvProtocol'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", AmountUnitView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(view, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvDateUnit = Utils.findRequiredViewAsType(view, R.id.tv_date_unit, "field 'tvDateUnit'", TextView.class);
        target.flOpen = Utils.findRequiredViewAsType(view, R.id.fl_open, "field 'flOpen'", FrameLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.llVipAmount = Utils.findRequiredViewAsType(view, R.id.ll_vip_amount, "field 'llVipAmount'", LinearLayout.class);
        // The header background image is stored under the name layoutViHeader, although its id is
        // iv_img.
        target.layoutViHeader = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'layoutViHeader'", ImageView.class);
        target.tvDate7 = Utils.findRequiredViewAsType(view, R.id.tv_date7, "field 'tvDate7'", TextView.class);
        // view_grey is looked up without a type check because viewFb is declared as a plain View;
        // it is the view the fragment rotates and that opens the price dialog when tapped.
        target.viewFb = Utils.findRequiredView(view, R.id.view_grey, "field 'viewFb'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BelcomeVipFragment target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the destroyed view tree.
        target.ivVip = null;
        target.llBottom = null;
        target.ivSelect = null;
        target.recyView = null;
        target.tvFlag = null;
        target.amountUnitView = null;
        target.tvVipDate = null;
        target.tvProtocol = null;
        target.tvPrice = null;
        target.tvOriginPrice = null;
        target.tvDateUnit = null;
        target.flOpen = null;
        target.ivArrow = null;
        target.llVipAmount = null;
        target.layoutViHeader = null;
        target.tvDate7 = null;
        target.viewFb = null;
    }
}
