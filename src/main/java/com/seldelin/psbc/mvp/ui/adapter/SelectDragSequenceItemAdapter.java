/*
 * Displays wallet entries from PaySequence, one row per WalletListDTO, showing its walletName
 * beside a fixed icon. setItems only swaps the backing list and does not notify the RecyclerView,
 * so the caller must trigger a refresh. Rows have no click handling.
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
import com.seldelin.psbc.mvp.bean.PaySequence;

import java.util.ArrayList;
import java.util.List;

public class SelectDragSequenceItemAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Starts empty rather than null, so getItemCount returns 0 before setItems; a null passed to
     * setItems would make size() throw.
     */
    private List<PaySequence.WalletListDTO> items = new ArrayList<>();

    public SelectDragSequenceItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drag_pay_sequence, parent, false);
        return new MyViewHolder(view);
    }

    public void setItems(List<PaySequence.WalletListDTO> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast; a holder of any other type is left unbound.
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            final PaySequence.WalletListDTO item = items.get(position);

            viewHolder.titleView.setText(item.walletName);

            // Every row gets the same icon whatever the wallet is.
            viewHolder.iconView.setImageResource(R.mipmap.ic_pay_shuguanghui);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            this.iconView = itemView.findViewById(R.id.iv_icon);
            this.titleView = itemView.findViewById(R.id.tv_name);
        }
    }
}
