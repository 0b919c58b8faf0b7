/*
 * Lists bank names in a RecyclerView and reports taps to a SelectOnItemListener by position. Each
 * row uses the item_select_company layout with its icon hidden. The list is null until setBanks is
 * called; until then getItemCount returns 0, so no row is bound. setBanks replaces the list and
 * redraws every row. The listener is optional, and taps are dropped while it is unset.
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
import com.seldelin.psbc.mvp.bean.Bank;

import java.util.List;

public class SelectBankAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Bank> banks;

    private SelectOnItemListener listener;

    public SelectBankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectCompanyHolder companyHolder = (SelectCompanyHolder) holder;
        // The lambda captures the position at bind time. setBanks triggers a full rebind, so the
        // captured positions stay aligned with the current list.
        companyHolder.nameText.setText(banks.get(position).getName());
        // The icon is hidden on every bind because the row layout is shared with other pickers.
        companyHolder.icon.setVisibility(View.GONE);
        companyHolder.itemView.setOnClickListener((v) -> {
            onItemClick(position, v);
        });
    }

    private void onItemClick(int position, View v) {
        // With no listener set, the tap is ignored.
        if (listener != null) listener.onItemClick(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_company, parent, false);
        return new SelectCompanyHolder(view);
    }

    public List<Bank> getBanks() {
        return banks;
    }

    /**
     * Keeps the caller's list reference. Later changes to that list appear only after another
     * setBanks call or a notify call.
     */
    public void setBanks(List<Bank> companis) {
        this.banks = companis;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return banks == null ? 0 : banks.size();
    }

    public void setmListener(SelectOnItemListener mListener) {
        this.listener = mListener;
    }

    /**
     * Views are found by id when the holder is created. Taps reach the adapter through the
     * listener set in onBindViewHolder.
     */
    class SelectCompanyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;
        private ImageView icon;

        public SelectCompanyHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            icon = itemView.findViewById(R.id.iv_icon);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Receives the index of the tapped row in the list returned by getBanks.
     */
    public interface SelectOnItemListener {
        void onItemClick(int position);
    }
}
