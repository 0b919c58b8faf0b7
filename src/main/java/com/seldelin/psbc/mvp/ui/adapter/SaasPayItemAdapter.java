/*
 * Lists the items of a pay order, with each row showing the item name and its amount in brackets.
 * Rows appear only after setItems hands in a list, which also triggers a full redraw.
 * onCreateViewHolder inflates the row layout with the constructor's context. onBindViewHolder
 * fills the title and amount and hides the row's image.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.PaySaasInfo;
import com.seldelin.psbc.util.MiscUtils;

import java.util.List;

public class SaasPayItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PaySaasInfo.Items>items;

    public SaasPayItemAdapter(Context context){
        this.context=context;
    }

    /**
     * Replaces the list reference and redraws all rows; passing null empties the list.
     */
    public void setItems(List<PaySaasInfo.Items> items){
        this.items=items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which is the state before setItems is first called.
        return items==null?0:items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SaasPayItemHolder.
        SaasPayItemHolder saasPayItemHolder=(SaasPayItemHolder)holder;
        PaySaasInfo.Items saasPayItems=items.get(position);
        saasPayItemHolder.titleText.setText(saasPayItems.getItemName());
        // The amount is in hundredths, so 2599 becomes "(￥" plus formatMoney(25.99) plus ")".
        saasPayItemHolder.integralText.setText("("+"￥"+ MiscUtils.formatMoney(saasPayItems.getAmount() / 100f)+")");
        // The image is hidden on every bind, so no row shows it.
        saasPayItemHolder.showImage.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        LayoutInflater inflater=LayoutInflater.from(context);
        View view =inflater.inflate(R.layout.item_saas_pay_items,parent,false);
        return new SaasPayItemHolder(view);
    }


    /**
     * Looks up every view of the row layout once; binding touches only the title, amount and image
     * views.
     */
    class SaasPayItemHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView titleText,integralText;
        private ImageView logoView,selectView;
        private RecyclerView recyclerView;
        private ImageView showImage;
        private LinearLayout showLayout;

        public SaasPayItemHolder(@NonNull View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.tv_title);
            integralText=itemView.findViewById(R.id.tv_integral);
            logoView=itemView.findViewById(R.id.iv_logo);
            selectView=itemView.findViewById(R.id.iv_select);
            recyclerView=itemView.findViewById(R.id.recycler_view);
            showImage=itemView.findViewById(R.id.img_show);
            showLayout=itemView.findViewById(R.id.ll_show);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
