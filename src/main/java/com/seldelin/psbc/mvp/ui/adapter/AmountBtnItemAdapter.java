/*
 * RecyclerView adapter for a row of amount choices, each in cents, where -1 stands for switching
 * the option off. The button whose amount equals selectedAmount gets the theme color and the rest
 * use the title color. A click only reports its position to the registered listener; the caller
 * updates the selection, and since neither setter notifies, it must refresh the adapter itself.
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
import com.seldelin.psbc.mvp.bean.MyFgitem;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AmountBtnItemAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty; setItems must not pass null because getItemCount calls size() on it.
     */
    private List<MyFgitem> items = new ArrayList<>();
    /**
     * Same unit as the item amounts (cents, or -1); 0 until set.
     */
    private int selectedAmount;
    OnItemClickListener listener;
    public AmountBtnItemAdapter(Context context) {
        this.context = context;
    }
    @SensorsDataInstrumented
    private void onItemClick(int position, View view) {
        // With no listener, a click is only logged.
        if(listener!=null){
            listener.onItemSelected(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @NonNull
    @Override
    public AmountBtnItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_amount_button, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Takes effect on the next bind; the caller has to notify the adapter.
     */
    public void setSelectedAmount(int selectedAmount) {
        this.selectedAmount = selectedAmount;
    }

    /**
     * Stores the list without notifying; the caller refreshes.
     */
    public void setItems(List<MyFgitem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder  myViewHolder= (MyViewHolder) holder;
            MyFgitem myFgitem = items.get(position);
            // Compared before the -1 check, so selecting -1 highlights the off button.
            if(selectedAmount==myFgitem.getAmount()){
                myViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.theme_color));
            }else {
                myViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.text_title));
            }
            // -1 means the option is switched off
            if(myFgitem.getAmount()==-1){
                myViewHolder.titleView.setText("关闭");
            }else {
                // 500 cents becomes 5.0 for formatMoney, followed by "元/笔".
                myViewHolder.titleView.setText(MiscUtils.formatMoney(myFgitem.getAmount() / 100.0f) + "元/笔");
            }
            // The position is captured at bind time; it is what the listener receives.
            myViewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));

        }

    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private View rootView;
        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title_name);

        }
    }
    /**
     * Receives the adapter position of the tapped amount.
     */
    public interface OnItemClickListener{
        void onItemSelected(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
       this.listener= listener;
    }
}
