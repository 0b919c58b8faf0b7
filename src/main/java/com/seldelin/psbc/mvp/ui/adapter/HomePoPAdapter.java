/*
 * Lists merchant areas in a RecyclerView. Each row shows the area name and a check image when that
 * area equals currentArea. Tapping a row passes its entity to the OnItemClickListener.
 * setCurrentArea only stores the value, so the flag changes when rows are bound again.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeData;

public class HomePoPAdapter extends CustomRecyclerAdapter<HomeData.MerchantAreaEntity> {
    OnItemClickListener onItemClickListener;
    /**
     * Compared with equals in onBindItem. Passing null to setCurrentArea makes the next bind throw
     * a NullPointerException.
     */
    private String currentArea = "";

    public HomePoPAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(final int position, RecyclerView.ViewHolder holder) {
        final Holder h = (Holder) holder;
        final HomeData.MerchantAreaEntity entity = items.get(position);
        h.tvTitle.setText(entity.getArea());
        // A new listener is created on each bind and holds this bind's entity. If no listener is
        // registered, the tap does nothing.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity);
                }
            }
        });
        // The drawable is cleared in the else branch so that a recycled row does not keep the
        // check mark of an earlier area.
        if (currentArea.equals(entity.getArea())) {
            h.ivFlag.setImageResource(R.mipmap.hone_pop_choice);
        } else {
            h.ivFlag.setImageDrawable(null);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_home_pop, parent, false);
        return new Holder(itemView);
    }


    /**
     * Visible rows keep their old flag until the adapter rebinds them.
     */
    public void setCurrentArea(String currentArea) {
        this.currentArea = currentArea;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeData.MerchantAreaEntity area);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area)
        TextView tvTitle;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
