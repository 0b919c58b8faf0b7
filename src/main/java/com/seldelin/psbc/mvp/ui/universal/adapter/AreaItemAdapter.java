/*
 * RecyclerView adapter that lists AreaModel names and highlights one row. onCreateItemViewHolder
 * inflates item_area into an AreaViewHolder, and onBindItem hands the position to that holder's
 * bind. bind reads the item from getData, sets the name and background, and installs a click
 * listener that forwards the position. The adapter never changes selectedPosition itself, so
 * callers must set it and refresh the affected rows for the highlight to move.
 */
package com.seldelin.psbc.mvp.ui.universal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.shop.AreaModel;
import com.seldelin.psbc.mvp.ui.adapter.CustomRecyclerAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AreaItemAdapter extends CustomRecyclerAdapter<AreaModel> {

    OnItemClickListener onItemClickListener;
    /**
     * The value -1 matches no position, so no row is highlighted until a caller sets it.
     */
    public int selectedPosition=-1;

    public AreaItemAdapter(Context context) {
        super(context);
        setEnabled(false);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        // The cast relies on the holder coming from onCreateItemViewHolder, which only builds
        // AreaViewHolder.
        AreaItemAdapter.AreaViewHolder bindHolder = (AreaItemAdapter.AreaViewHolder) holder;
        bindHolder.bind(position);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AreaItemAdapter.AreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false));
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area)
        TextView tvName;
        @BindView(R.id.ll_area)
        LinearLayout layoutArea;

        public AreaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            // position indexes getData() directly, so it must lie within the data list's bounds.
            AreaModel region = (AreaModel) getData().get(position);
            tvName.setText(region.getName());

            // Every bind sets one of the two colors explicitly, so a recycled row never keeps a
            // previous highlight.
            if(selectedPosition==position){
                layoutArea.setBackgroundColor(context.getResources().getColor(R.color.colorGray));
            }else {
                layoutArea.setBackgroundColor(context.getResources().getColor(R.color.section_item_bg_color));

            }
            // The lambda captures the bound position but reads onItemClickListener at click time,
            // so a listener set after binding still receives clicks.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Passing null turns item clicks into click tracking only, because the lambda checks the
        // listener before calling it.
        this.onItemClickListener = listener;

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
