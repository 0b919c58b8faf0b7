/*
 * Lists top-level categories and draws the one at selectedPosition larger, bold and in the theme
 * color, and the rest in normal style. Taps on a row's background layout go to an
 * OnViewClickListener with the row's adapter position and are reported to Sensors analytics. The
 * adapter never changes the selection itself; the caller updates it through setSelectedPosition.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ClassificationEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClassifyPrimaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnViewClickListener itemClickListener;
    private Context context;
    private List<ClassificationEntity> entities;


    /**
     * Starts at 0, so the first category is highlighted until the caller picks another.
     */
    private int selectedPosition = 0;

    public ClassifyPrimaryAdapter(Context context, List<ClassificationEntity> entities) {
        super();
        this.context = context;
        this.entities = entities;

    }

    /**
     * 设置选中项的位置
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows are redrawn in the new style once the caller refreshes the
        // adapter, for example with notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }


    public void setItemClickListener(OnViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 利用此方法设置颜色和字体等
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassificationEntity entity = entities.get(position);

        PrimaryViewHolder primaryViewHolder = (PrimaryViewHolder) holder;

        String name = entity.getName();
        primaryViewHolder.nameView.setText(name);
        // Size, color and typeface are all set in both branches, because a reused row may have
        // shown the selected item before.
        if (selectedPosition == position) {
            //设置被选中项的字体大小、颜色和样式;
            primaryViewHolder.nameView.setTextSize(16);
            primaryViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_color));
            primaryViewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            //恢复默认字体大小、颜色和样式;
            primaryViewHolder.nameView.setTextSize(14);
            primaryViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_content));
            primaryViewHolder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_primary_classification, parent, false);
        return new PrimaryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor and must not be null.
        return entities.size();
    }

    class PrimaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout backgroundLayout;
        TextView nameView;

        PrimaryViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(false);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout_bg_item);
            nameView = (TextView) itemView.findViewById(R.id.textview_name);
            // Only the background layout takes clicks, not the whole item view.
            backgroundLayout.setOnClickListener(this);

        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Without a listener the tap is only tracked.
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's position in the adapter at tap time, which
                // may differ from the position used when it was bound if the list has changed.
                itemClickListener.onClick(v, getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }
}
