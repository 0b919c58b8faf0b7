/*
 * Lists DecorateVipItem entries, each drawn by one VipDecorateItemView inflated from
 * item_vip_center_list. CustomRecyclerAdapter calls onCreateItemViewHolder and onBindItem. Every
 * bind hands the view the hosting activity first and then the item.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipItem;
import com.seldelin.psbc.widget.VipDecorateItemView;

import org.jetbrains.annotations.NotNull;

public class VipDecorateItemRecyAdapter extends CustomRecyclerAdapter {
    private FragmentActivity activity;

    public VipDecorateItemRecyAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onBindItem(int index, RecyclerView.ViewHolder holder) {
        // The cast comes before the holder check, so every entry in items must be a
        // DecorateVipItem or this throws ClassCastException.
        DecorateVipItem decorateVipItem = (DecorateVipItem) items.get(index);
        if (holder instanceof VipDecorateItemRecyAdapter.ItemHolder) {
            bindItem((VipDecorateItemRecyAdapter.ItemHolder) holder, decorateVipItem);
        }
    }

    private void bindItem(@NotNull VipDecorateItemRecyAdapter.ItemHolder holder, DecorateVipItem data) {
        // The activity is set before the data on each bind, so a recycled view receives both
        // again.
        holder.vipDecorateItemView.setActivity(activity);
        holder.vipDecorateItemView.setData(data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_vip_center_list, parent, false);
        return new VipDecorateItemRecyAdapter.ItemHolder(inflate);
    }

    /**
     * An inner class, so it holds a reference to the adapter; ButterKnife.bind fills
     * vipDecorateItemView.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_magic_view)
        VipDecorateItemView vipDecorateItemView;

        public ItemHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
