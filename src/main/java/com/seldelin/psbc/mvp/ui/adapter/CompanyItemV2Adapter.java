/*
 * Lists companies by name and shows the select icon on the row whose company id matches
 * selectedCompany, hiding it on the others. Taps go to the raw ListItemClickListener with position
 * and item. Selection is read only while binding, so after setSelectedCompany the rows must be
 * rebound for the marks to change.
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
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.ui.listener.ListItemClickListener;

public class CompanyItemV2Adapter extends CustomRecyclerAdapter<User.CompanyListBean> {
    /**
     * Null means taps are ignored.
     */
    ListItemClickListener clickListener;
    User.CompanyListBean selectedCompany = null;

    public CompanyItemV2Adapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder holder1 = (Holder) holder;
        User.CompanyListBean mItem = items.get(position);
        // Position and item are captured at bind time, so a tap reports them as they were when the
        // row was last bound.
        holder1.itemView.setOnClickListener((view) -> {
            handleItemClick(position, mItem, view);
        });
        holder1.tvTitle.setText(mItem.getCompanyName());
        // A null selection hides every mark.
        if (selectedCompany != null && selectedCompany.getCompanyId() == mItem.getCompanyId()) {
            // The visibility change is posted to the view's queue, so it lands after the current
            // bind returns rather than during it.
            holder1.ivSelect.post(() -> holder1.ivSelect.setVisibility(View.VISIBLE));
        } else {
            holder1.ivSelect.post(() -> holder1.ivSelect.setVisibility(View.GONE));
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_company_item, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    private void handleItemClick(final int position, User.CompanyListBean item, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the choice; nothing is redrawn here.
     */
    public void setSelectedCompany(User.CompanyListBean selectedCompany) {
        this.selectedCompany = selectedCompany;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
