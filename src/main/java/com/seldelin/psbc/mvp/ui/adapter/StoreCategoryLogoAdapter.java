/*
 * Shows item rows on top of CustomRecyclerAdapter's item hooks, and each row's image view gets a
 * loading drawable chosen by whether the user is VIP. ButterKnife fills the ItemHolder fields when
 * the holder is created.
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

public class StoreCategoryLogoAdapter extends CustomRecyclerAdapter {
    private FragmentActivity activity;

    protected StoreCategoryLogoAdapter() {
        super(null);
    }


    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        ItemHolder holder1 = (ItemHolder) holder;

        int image = R.drawable.img_loading_icon;
        if (UserDataUtils.isVip()) {
            image = R.drawable.img_loading_icon_vip;
        }

        // The drawable is set as the background, not as the image source, and it is set on every
        // bind, so recycled rows follow the current VIP state.
        holder1.ivShop.setBackgroundResource(image);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so no context field is needed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_category_logo, parent, false);
        return new ItemHolder(view);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivShop;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
