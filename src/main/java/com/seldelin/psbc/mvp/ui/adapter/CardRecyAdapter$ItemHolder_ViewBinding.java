/*
 * Connects the views of a list_item_card row to the fields of CardRecyAdapter.ItemHolder and later
 * releases them. ButterKnife.bind in the ItemHolder constructor finds this class by its name. The
 * constructor looks up each view by id and type and assigns it. unbind clears the holder reference
 * and every field, and it may run only once per binding.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class CardRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
    private CardRecyAdapter.ItemHolder holder;

    @UiThread
    public CardRecyAdapter$ItemHolder_ViewBinding(CardRecyAdapter.ItemHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType throws if an id is missing from the row or the view has another
        // type. A layout mismatch therefore fails when the holder is created, not later in
        // bindCardItem.
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
        holder.tvSpecial1 = Utils.findRequiredViewAsType(source, R.id.tv_special_1, "field 'tvSpecial1'", TextView.class);
        holder.tvSpecial2 = Utils.findRequiredViewAsType(source, R.id.tv_special_2, "field 'tvSpecial2'", TextView.class);
        holder.tvSpecial3 = Utils.findRequiredViewAsType(source, R.id.tv_special_3, "field 'tvSpecial3'", TextView.class);
        holder.tvSpecial4 = Utils.findRequiredViewAsType(source, R.id.tv_special_4, "field 'tvSpecial4'", TextView.class);
        holder.tvSpecial5 = Utils.findRequiredViewAsType(source, R.id.tv_special_5, "field 'tvSpecial5'", TextView.class);
        holder.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardRecyAdapter.ItemHolder target = holder;
        // A second unbind finds the holder already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;

        target.tvName = null;
        target.tvAmount = null;
        target.tvSpecial1 = null;
        target.tvSpecial2 = null;
        target.tvSpecial3 = null;
        target.tvSpecial4 = null;
        target.tvSpecial5 = null;
        target.tvCardNo = null;
        target.ivImg = null;
    }
}
