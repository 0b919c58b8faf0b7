/*
 * Shows the child categories of one section as a grid of icons and names, and reports taps to a
 * listener by index. ClassifySubAdapter creates one per section row, gives it that section's child
 * list, and turns the reported index back into a child category to build its search URL. Icons
 * load through Glide, with a VIP or regular placeholder that is chosen on every bind.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ClassificationEntity;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClassifyThirdAdapter extends RecyclerView.Adapter {

    private List<ClassificationEntity> classifications;
    /**
     * Callback that receives the tapped index within this adapter's list, which the owner uses to
     * look up the child category.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Can be set after binding, because onItemClicked reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    OnItemClickListener itemClickListener;
    private Context context;

    public ClassifyThirdAdapter(Context context) {
        this.context = context;
    }
    public void setClassifications(List<ClassificationEntity> classifications) {
        this.classifications = classifications;
        // Redraws the whole grid, since any part of the list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return classifications == null ? 0 : classifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        IconItemViewHolder iconItemViewHolder = (IconItemViewHolder) viewHolder;
        final ClassificationEntity classification = classifications.get(position);
        iconItemViewHolder.nameView.setText(classification.getName());
        // Chooses the placeholder per bind, so a change in VIP state shows up once rows are
        // rebound.
        int defaultDraw = R.drawable.shape_bg_grey_loading_logo_r5;
        if(UserDataUtils.isVip()){
            defaultDraw = R.drawable.shape_vip_bg_grey_loading_logo_r5;
        }
        // Unlike the sibling adapter, the load uses the adapter's own Context, so the request
        // follows that context's lifecycle.
        Glide
                .with(context)
                .load(classification.getIconUrl())
                .placeholder(defaultDraw)
                .error(defaultDraw)
                .fitCenter()
                .into(iconItemViewHolder.iconView);
        // Passes the bound position, so the listener gets the index the row had when it was last
        // bound.
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position,v));
    }
    @SensorsDataInstrumented
    private void onItemClicked(int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(pos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        return new IconItemViewHolder(view);
    }

    class IconItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView nameView;

        public IconItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageview_icon);
            nameView = itemView.findViewById(R.id.textview_name);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
