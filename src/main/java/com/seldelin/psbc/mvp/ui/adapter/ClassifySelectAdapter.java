/*
 * Shows a list of classification names as selectable chips: the row at selectedPosition is drawn
 * white on a yellow background, and every other row is drawn in the title colour on grey. The
 * caller supplies the list with setClassifications and the highlighted index with
 * setSelectedPosition. Neither setter refreshes the view, so the caller must notify the adapter
 * afterwards. Tapping a row passes the view and its bound position to the OnViewClickListener, if
 * one is set, and then reports the click to Sensors analytics.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ClassificationEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClassifySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ClassificationEntity> classifications;

    private OnViewClickListener itemClickListener;
    private Context context;
    /**
     * Index of the highlighted row. The initial -1 matches no position, so until
     * setSelectedPosition is called every row uses the grey style.
     */
    int selectedPosition = -1;

    public ClassifySelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference. The list must be set before the RecyclerView asks for
     * getItemCount, which dereferences it with no null check.
     */
    public void setClassifications(List<ClassificationEntity> classifications) {
        this.classifications = classifications;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    public void setItemClickListener(OnViewClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per classification, with no extra header or footer rows.
        return classifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ClassificationEntity classification = classifications.get(position);
        ClassifySelectViewHolder gridItemViewHolder = (ClassifySelectViewHolder) viewHolder;
        gridItemViewHolder.nameView.setText(classification.getName());
        // 对选中项进行样式处理
        if (selectedPosition == position) {
            gridItemViewHolder.nameView.setTextColor(gridItemViewHolder.nameView.getContext().getResources().getColor(R.color.white));
            gridItemViewHolder.itemView.setBackgroundResource(R.drawable.shape_bg_yellow_r18); // 选中项的样式
        } else {
            gridItemViewHolder.nameView.setTextColor(gridItemViewHolder.nameView.getContext().getResources().getColor(R.color.text_title));
            gridItemViewHolder.itemView.setBackgroundResource(R.drawable.shape_bg_grey_r18); // 默认项的样式
        }
        // The lambda captures the position as bound. If rows move without a rebind, the listener
        // receives the old index, not getAdapterPosition.
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_sub_grid_top_select, parent, false);
        return new ClassifySelectViewHolder(view);
    }

    class ClassifySelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView nameView;

        ClassifySelectViewHolder(final View itemView) {
            super(itemView);
            itemView.setTag(false);
            nameView =  itemView.findViewById(R.id.textview_title);

        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v, getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
