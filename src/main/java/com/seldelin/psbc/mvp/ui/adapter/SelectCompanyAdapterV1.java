/*
 * Lists SelectCompany names in a RecyclerView and colors the name of the entry whose id equals
 * selectedId with the important color, while other rows get the title text color. Row taps go only
 * to analytics tracking through dispatchItemClick, and no index is handed out of the adapter.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelectCompanyAdapterV1 extends RecyclerView.Adapter {
    private Context context;
    private List<SelectCompany> companies;
    private int selectedId;


    @Override
    public int getItemCount() {
        // Zero rows while companies is null.
        return companies == null ? 0 : companies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyV1ViewHolder viewHolder = (CompanyV1ViewHolder) holder;
        viewHolder.nameView.setText(companies.get(position).getName());
        if (selectedId == companies.get(position).getId()){
            // Both colors are set explicitly because a recycled holder would otherwise keep the
            // color of the row it showed before.
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.important_color));
        }else{
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_title));
        }
        // Each bind replaces the row's click handler, so the tracked click belongs to the row that
        // is currently bound.
        holder.itemView.setOnClickListener(view -> {
            dispatchItemClick(position, view);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_company_v1, parent, false);
        return new CompanyV1ViewHolder(view);
    }

    class CompanyV1ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        public CompanyV1ViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setSelectCompanyOnItemListener(CompanyV1ClickListener listener){
    }

    /**
     * 点击事件埋点，不做其他处理
     *
     * @param index 点击的索引
     * @param view  点击的view
     */
    @SensorsDataInstrumented
    private void dispatchItemClick(int index, View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface CompanyV1ClickListener {
    }
}
