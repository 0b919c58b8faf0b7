/*
 * Shows PaymentStatus entries, each drawn by a PropertyLayout, and reports the tapped entry to an
 * OnItemClickListener. The base adapter supplies items and context. onCreateItemViewHolder
 * inflates and binds the row. onBindItem hands the status to the layout and attaches the click
 * handler.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.PaymentStatus;
import com.seldelin.psbc.widget.PropertyLayout;

public class PaymentItemAdapter extends CustomRecyclerAdapter<PaymentStatus> {

    OnItemClickListener itemClickListener;

    public PaymentItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder h = (Holder) holder;
        PaymentStatus status = items.get(position);
        h.propertyLayout.setValue(status);

        // A new handler is attached on each bind, so a reused row reports the status it now shows.
        // With no listener set, the tap is ignored.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(status);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_payment, parent, false);
        return new Holder(view);
    }

    /**
     * The handler reads this field at tap time, so rows that are already bound also use a listener
     * set later.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PaymentStatus item);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_card)
        PropertyLayout propertyLayout;
        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
