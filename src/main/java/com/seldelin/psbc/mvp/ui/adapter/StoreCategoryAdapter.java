/*
 * Renders store categories as fixed-width tabs, each with a rounded logo, a name and an underline
 * shown for the category whose getSelected() is 1. onBindViewHolder chooses a placeholder by the
 * user's VIP state, sizes each tab to a fifth of the screen width and wires taps to the
 * CategoryClickListener with the row view and position. setCategories swaps the list without
 * notifying, and getCategories returns that same list, so a caller that changes selection flags
 * must refresh the view itself.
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

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.shop.CategoryModel;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list so the count is zero before setCategories; a null list would make
     * size() throw.
     */
    private List<CategoryModel> categories = new ArrayList<>();

    public StoreCategoryAdapter(Context context) {
        this.context = context;
    }

    CategoryClickListener clickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_category_item, parent, false);
        return new MyViewHolder(view);
    }

    public void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
    }

    public List<CategoryModel> getCategories(){
        return categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            final CategoryModel item = categories.get(position);

            viewHolder.titleView.setText(item.getName());

            // VIP users get a differently styled loading drawable, which serves both as the
            // placeholder and as the image shown when loading fails.
            int uerlogo = R.drawable.shape_bg_grey_loading_logo25_r5;
            if (UserDataUtils.isVip()) {
                uerlogo = R.drawable.shape_vip_bg_grey_loading_logo25_r5;
            }

            Glide.with(context)
                    .load(item.getLogo())
                    .transform(new RoundedCornerTransformation(context, 10))
                    .placeholder(uerlogo)
                    .error(uerlogo)
                    .into(viewHolder.logoView);

            if (item.getSelected() == 1) {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the underline's space, so selected and
                // unselected tabs have the same height.
                viewHolder.lineView.setVisibility(View.INVISIBLE);
            }

            //设置tab 的长度
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Integer division of the screen width, so 1080 / 5 = 216 px per tab and five tabs
            // span the screen; the height then wraps the content.
            layoutParams.width = UiUtils.getScreenWidth() / 5;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);

            holder.itemView.setOnClickListener(view -> {
                dispatchItemClick(holder, position, view);
            });
        }
    }

    @SensorsDataInstrumented
    private void dispatchItemClick(RecyclerView.ViewHolder holder, int position, View v) {
        if (clickListener != null) {
            // Passes the bound row's root view together with the position captured at bind time.
            clickListener.onItemClicked(holder.itemView, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(CategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoView;
        private TextView titleView;
        private View lineView;

        public MyViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title_name);
            lineView = itemView.findViewById(R.id.v_line);
        }

    }

    public interface CategoryClickListener {
        void onItemClicked(View convertView, int position);
    }
}
