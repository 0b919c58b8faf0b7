/*
 * Shows a grid of menu cells, each an icon plus a title, in a RecyclerView, and routes taps to
 * login or to a native page. Callers must run initAdapter before setData, because setData only
 * swaps the adapter's list and picks a grid shape from the item count. setRow must run before the
 * cell views are created, because row fixes each cell's width and, when it is 4, the title colour.
 * A tap first checks login, then records a tracking event and jumps using the tapped CellUiBean.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.CellUiBean;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.JumpNativeActivity;
import com.seldelin.psbc.util.LoginUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CellButtonView extends RecyclerView {

    private CellAdapter adapter;

    /**
     * Number of cells that share the screen width; it is read when cell views are created and when
     * titles are bound.
     */
    int row = 5;

    public int getRow() {
        return row;
    }

    /**
     * Does nothing until initAdapter has run. The new list is kept by reference, not copied.
     */
    public void setData(List<CellUiBean> data) {
        if (adapter != null) {
            adapter.items = data;
            // Up to 5 items give one horizontal row. From 6 to 10 items give five columns; 7
            // items, for example, fill 5 then 2. More than 10 give two rows scrolling sideways; 12
            // items, for example, make 6 columns. The list must not be null.
            if (data.size()<=5){
                setLayoutManager(new GridLayoutManager(context,1,RecyclerView.HORIZONTAL,false));
            }else if (data.size()<=10){
                setLayoutManager(new GridLayoutManager(context,5,RecyclerView.VERTICAL,false));
            }else {
                setLayoutManager(new GridLayoutManager(context,2,RecyclerView.HORIZONTAL,false));
            }
            // A new layout manager is set on each call, so the grid shape follows the latest size.
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    OnItemClickListener itemClickListener;

    public void setRow(int row) {
        this.row = row;

    }

    public void initAdapter() {
        // Uses the context saved by the constructor. Calling this again replaces the adapter,
        // which starts with an empty list.
        adapter = new CellAdapter(context);
        setAdapter(adapter);
    }

    public interface OnItemClickListener {


    }

    public class CellAdapter extends RecyclerView.Adapter {

        private List<CellUiBean> items = new ArrayList<>();
        private Context context;

        public CellAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * 未登录时跳转登录页，否则按菜单项跳转
         */
        private void onItemClicked(int position, View view) {
            if (!LoginUtils.isLoggedIn()) {
                UiUtils.startActivity(context, LoginActivity.class);
                return;
            }
            CellUiBean cellUiBean = items.get(position);
            // The event name is 首页- followed by the cell name. The getContext call below belongs
            // to the enclosing view, since an adapter has no context of its own.
            TCAgent.trackContextEvent(App.getAppContext(), "首页-" + items.get(position).name);

            JumpNativeActivity.jump(getContext(), cellUiBean);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                CellUiBean cellUiBean = items.get(position);

                //图标
                if (!TextUtils.isEmpty(cellUiBean.iconUrl) && cellUiBean.iconUrl.startsWith("http")) {
                    // Only http(s) URLs go through Glide; otherwise a positive resId is used. With
                    // neither, the pending Glide load is cleared and the icon emptied, so a
                    // recycled holder keeps no stale image.
                    Glide.with(context)
                            .load(cellUiBean.iconUrl)
                            .into(viewHolder.iconView);
                } else if (cellUiBean.resId > 0) {
                    viewHolder.iconView.setImageResource(cellUiBean.resId);
                } else {
                    Glide.with(context).clear(viewHolder.iconView);
                    viewHolder.iconView.setImageDrawable(null);
                }

                //标题
                if (row==4){
                    // A row value of 4 turns titles white; any other value uses the normal title
                    // colour.
                    viewHolder.titleView.setTextColor(context.getColor(R.color.white));
                }else {
                    viewHolder.titleView.setTextColor(context.getColor(R.color.text_title));
                }

                // Appending an empty string makes a null name show as the text null.
                viewHolder.titleView.setText(cellUiBean.name + "");
                // Each bind replaces the click listener, so a recycled view forwards the position
                // it was last bound to.
                holder.itemView.setOnClickListener(view -> onItemClicked(position, view));

            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_cell_button, parent, false);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // The width is the screen width minus 20dp, split by row with integer division. For
            // example, 1080 px, with 20dp as 60 px and row 5, gives 1020 / 5 = 204 px. Changing
            // row later affects only views created afterwards.
            layoutParams.width = (UiUtils.getScreenWidth() - UiUtils.dpToPx(20)) / row;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(layoutParams);
            return new MyViewHolder(v);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private View rootView;

            private ImageView iconView;

            private TextView titleView;

            public MyViewHolder(View v) {
                super(v);
                this.rootView = v;
                this.iconView = v.findViewById(R.id.iv_icon);
                this.titleView = v.findViewById(R.id.tv_title_name);
            }
        }


    }

    private Context context;

    public CellButtonView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CellButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here and keeps the context for the layout managers and the adapter.
     */
    public CellButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
