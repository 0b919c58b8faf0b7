/*
 * Shows SelectCompany entries as dialog rows and highlights the one whose id equals selectedId
 * with a selected background and a check icon. setData swaps the list and the selected id and
 * refreshes all rows. A tap only reports the row's position and its company to the
 * CompanyDialogSelectListener and then tracks the click; selectedId stays unchanged until the next
 * setData, so the caller decides what happens after a selection.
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

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelectCompanyDialogAdapter extends RecyclerView.Adapter<SelectCompanyDialogAdapter.CompanyDialogViewHolder> {
    private Context context;

    private List<SelectCompany> companies;
    /**
     * Starts at -1 so that, until setData supplies a real id, no row is highlighted unless some
     * company has id -1.
     */
    private int selectedId = -1;

    public SelectCompanyDialogAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull CompanyDialogViewHolder holder, int position) {
        final SelectCompany selectCompany = companies.get(position);

        holder.nameView.setText(selectCompany.getName());
        // The else branch resets both the background and the check icon because holders are reused
        // across positions.
        if (selectCompany.getId() == selectedId) {
            holder.itemView.setBackgroundResource(R.drawable.shape_welfare_app_item_selected);
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_welfare_app_item_normal);
            holder.checkedView.setVisibility(View.GONE);
        }

        // The company object is captured at bind time, so the listener gets it directly and does
        // not need to look it up by index.
        holder.itemView.setOnClickListener(view -> {
            dispatchItemClick(position, selectCompany, view);
        });
    }

    @SensorsDataInstrumented
    private void dispatchItemClick(int position, SelectCompany selectCompany, View v) {
        if (listener != null) {
            listener.onCompanySelected(position, selectCompany);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public CompanyDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_company_dialog, parent, false);
        return new CompanyDialogViewHolder(view);
    }

    public void setData(List<SelectCompany> companies, int selectedId) {
        this.companies = companies;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list before setData means zero rows.
        return companies == null ? 0 : companies.size();
    }

    static class CompanyDialogViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkedView;

        public CompanyDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            checkedView = itemView.findViewById(R.id.iv_checked);
        }
    }

    private CompanyDialogSelectListener listener;

    /**
     * Replacing the listener also affects rows that are already bound, because dispatchItemClick
     * reads this field when the tap happens.
     */
    public void setOnItemClickListener(CompanyDialogSelectListener listener) {
        this.listener = listener;
    }

    public interface CompanyDialogSelectListener {
        void onCompanySelected(int position, SelectCompany selectCompany);
    }
}
