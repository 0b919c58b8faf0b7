/*
 * Butter Knife binding for SpecialAmountActivity. The constructor finds each bound field's view in
 * source by id and assigns it, and unbind clears them all. findRequiredViewAsType throws if an id
 * is missing or the view has another type, so the layout must contain every listed id with a
 * matching type. unbind works once: target is nulled first, so a second call throws
 * IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class SpecialAmountActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity, and is null after unbind. That null is the guard against unbinding
     * twice.
     */
    private SpecialAmountActivity target;

    @UiThread
    public SpecialAmountActivity_ViewBinding(SpecialAmountActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyclerView'", RecyclerView.class);

        target.tvSpecial1 = Utils.findRequiredViewAsType(source, R.id.tv_special_1, "field 'tvSpecial1'", TextView.class);
        target.tvSpecial2 = Utils.findRequiredViewAsType(source, R.id.tv_special_2, "field 'tvSpecial2'", TextView.class);
        target.tvSpecial3 = Utils.findRequiredViewAsType(source, R.id.tv_special_3, "field 'tvSpecial3'", TextView.class);
        target.tvSpecial4 = Utils.findRequiredViewAsType(source, R.id.tv_special_4, "field 'tvSpecial4'", TextView.class);
        // The field is a plain View, so no type cast is needed and findRequiredView is used.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.ivShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'ivShow'", ImageView.class);
        target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);

        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);

        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);

        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialAmountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the guard holds even if nulling is
        // interrupted.
        this.target = null;

        target.tvName = null;
        target.tvAmount = null;
        target.recyclerView = null;

        target.tvSpecial1 = null;
        target.tvSpecial2 = null;
        target.tvSpecial3 = null;
        target.tvSpecial4 = null;
        target.line = null;
        target.ivShow = null;
        target.llShow = null;
        target.ivBackground = null;
        target.tvDetail = null;
        target.ivDetail = null;
    }
}
