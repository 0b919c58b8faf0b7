/*
 * Shows a list of button rows built from MyFgitem beans. onCreateViewHolder inflates
 * item_my_fg_button, and MyViewHolder caches the icon, title and count views. onBindViewHolder
 * fills those views from items and attaches a click handler to each row. A click passes the row
 * position and its bean to the listener registered through setOnItemClickListener, then reports
 * the click to the analytics helper. setItems swaps in the caller's list as is, and the caller
 * decides when the view is refreshed.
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
import com.seldelin.psbc.mvp.bean.MyFgitem;
import com.seldelin.psbc.util.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyFgItemAdapter extends RecyclerView.Adapter{

    /**
     * Starts as an empty list, not null, so getItemCount returns 0 before setItems is ever called.
     */
    private List<MyFgitem> items = new ArrayList<>();
    private Context context;
    OnItemClickListener listener;

    public MyFgItemAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public MyFgItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_fg_button,parent,false);
        return new MyFgItemAdapter.MyViewHolder(view);
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show up in
     * getItemCount and in later binds.
     */
    public void setItems(List<MyFgitem> data){
        this.items = data;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast is guarded because the method accepts any RecyclerView.ViewHolder; holders of
        // another type are left untouched.
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            MyFgitem item = items.get(position);
            myViewHolder.icon.setImageResource(item.resId);
            myViewHolder.title.setText(item.name);

            // The badge appears only for a non-blank count other than the literal "0". For
            // example, "3" shows it, while null, "" or "0" hide it with GONE so the row leaves no
            // empty space for it.
            if(StringHelper.isNotBlank(item.count) && !item.count.equals("0")){
                myViewHolder.count.setVisibility(View.VISIBLE);
                myViewHolder.count.setText(item.count);
            }else{
                myViewHolder.count.setVisibility(View.GONE);
            }

            // The lambda captures the position from bind time, and that index is what the click
            // hands to the listener and to items.get.
            holder.itemView.setOnClickListener(v -> onItemViewClick(position,v));
        }
    }
    @SensorsDataInstrumented
    private void onItemViewClick(int position, View v) {

        // With no listener registered, the click is still reported to analytics below.
        if(listener != null)
            listener.onItemClick(position,items.get(position));

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, MyFgitem item);
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private View rootView;
        private ImageView icon;
        private TextView title;
        private TextView count;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = rootView.findViewById(R.id.iv_icon);
            title = rootView.findViewById(R.id.tv_title_name);
            count = rootView.findViewById(R.id.tv_count);
        }
    }
}
