/*
 * Fills each row of a RecyclerView with the same placeholder logo, chosen by whether the current
 * user is a VIP. Rows are inflated from list_item_shop_logo using the parent's context, and
 * onBindItem ignores the position and any item data.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.UserDataUtils;

public class StoreRecyLogoAdapter extends CustomRecyclerAdapter {

    private FragmentActivity activity;

    protected StoreRecyLogoAdapter() {
        super(null);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        // The cast assumes onCreateItemViewHolder made this holder, which it does for every view
        // type.
        ItemHolder itemHolder = (ItemHolder) holder;
        // VIP status is read again on every bind, so rows bound after a status change show the
        // other drawable.
        int resId = UserDataUtils.isVip() ? R.drawable.img_loading_icon_vip : R.drawable.img_loading_icon;
        itemHolder.ivShop.setImageDrawable(itemHolder.ivShop.getContext().getDrawable(resId));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                             int viewType) {
        // Inflates with the parent's context, since this adapter is built with no context of its
        // own.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_shop_logo, parent, false);
        return new ItemHolder(v);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_iv)
        ImageView ivShop;

        public ItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
