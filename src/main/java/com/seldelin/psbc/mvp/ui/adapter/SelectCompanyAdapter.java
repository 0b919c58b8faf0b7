/*
 * Shows SelectCompany entries in a RecyclerView, each row with a name, a rounded logo and a
 * selected marker for the entry whose id equals selectedId. setData replaces the list and the
 * selected id together and refreshes every row. onCreateViewHolder inflates rows and
 * onBindViewHolder fills them. A tap goes through dispatchItemClick, which passes the row index to
 * the registered CompanyClickListener, if there is one, and then reports the click to analytics
 * tracking.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelectCompanyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SelectCompany> companies;
    /**
     * Compared with each row's getId() during binding, so a new value only shows after setData
     * triggers a rebind.
     */
    private int selectedId;

    public SelectCompanyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SelectCompany> companies, int selectedId){
        this.companies= companies;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, yields zero rows, so onBindViewHolder never
        // reads it.
        return companies == null ? 0 : companies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyViewHolder viewHolder = (CompanyViewHolder) holder;

        viewHolder.nameView.setText(companies.get(position).getName());

        // Both branches set visibility because holders are recycled; without the GONE branch a
        // reused row could keep the marker from an earlier selected company.
        if (selectedId == companies.get(position).getId()){
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.selectedView.setVisibility(View.GONE);
        }

        // Glide rounds the logo's corners with a radius of 5 and shows the bundled company logo
        // when loading fails.
        Glide.with(context)
                .load(companies.get(position).getLogo())
                .transform( new RoundedCornerTransformation(context,5))
                .error(R.mipmap.ic_company_logo).into(viewHolder.logoView);

        // The position is captured at bind time; setData rebinds every row, so after a list change
        // the index matches the new list again.
        holder.itemView.setOnClickListener(view -> {
            dispatchItemClick(position, view);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_company, parent, false);
        return new CompanyViewHolder(view);
    }

    class CompanyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView logoView;
        private TextView selectedView;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.logoView = itemView.findViewById(R.id.iv_icon);
            this.selectedView = itemView.findViewById(R.id.tv_select);
        }
    }

    private CompanyClickListener listener;

    public void setSelectCompanyOnItemListener(CompanyClickListener listener){
        this.listener = listener;
    }

    /**
     * 调度点击事件
     *
     * @param index 点击的索引
     * @param view  点击的view
     */
    @SensorsDataInstrumented
    private void dispatchItemClick(int index, View view) {
        // The listener is optional; the click is still tracked when none is set.
        if (null != listener) {
            listener.onItemClick(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface CompanyClickListener {
        void onItemClick(int index);
    }
}
