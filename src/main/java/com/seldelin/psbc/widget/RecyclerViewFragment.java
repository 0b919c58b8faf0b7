/*
 * Shows one home-screen tab's entries as a five-column grid of icon-and-title cells and sends a
 * tapped entry to JumpRouter. initView reads the HomeItemTab passed under the "tab" argument,
 * gives its list straight to the inner CellAdapter and attaches the adapter to the RecyclerView
 * bound from the layout. The adapter binds each entry's image and name, and on a tap it passes the
 * entry to the listener the fragment registers, which calls openItem.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

public class RecyclerViewFragment extends BaseFragment{
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    CellAdapter adapter;
    private HomeItemTab tab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initData() {

    }

    /**
     * Hands navigation for the tapped entry to JumpRouter, together with the hosting activity.
     */
    private void openItem(HomeItemDat dat) {
        JumpRouter.handleJump(getActivity(), dat);
    }

    @Override
    public void initView(View root) {
        // Expects the arguments bundle to hold a HomeItemTab under "tab". With no arguments bundle
        // this line throws a NullPointerException.
        tab = (HomeItemTab) getArguments().get("tab");
        adapter = new CellAdapter(getActivity());
        tab.getCol();
        tab.getRow();
        // A span count of 5 matches the per-cell width set in onCreateViewHolder, so a row of five
        // cells fills the screen width.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(),5);
        recyclerView.setLayoutManager(mGridLayoutManager);
        adapter.items.clear();
        // The adapter now reads the tab's own list object. The clear above only empties the
        // adapter's initial list.
        adapter.items = tab.getList();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(item -> openItem(item));

    }


    @Override
    public Presenter createPresenter() {
        return null;
    }


    public class CellAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<HomeItemDat> items = new ArrayList<>();
        OnItemClickListener listener;

        public CellAdapter(Context activity){
            this.context = activity;
        }

        @NonNull
        @Override
        public CellViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int visitType) {
            // The view is inflated against the parent but not attached, so its layout params come
            // from the parent and can be resized below.
            View imageView = LayoutInflater.from(context).inflate(R.layout.item_tab_cell_button, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // five cells per screen width
            layoutParams.width = UiUtils.getScreenWidth() / 5;
            // For example, a 1080-px-wide screen gives 216-px cells. Integer division drops any
            // remainder, so 1082 px also gives 216.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(layoutParams);
            CellViewHolder viewHolder = new CellViewHolder(imageView);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof CellViewHolder) {
                CellViewHolder t = (CellViewHolder) viewHolder;
                HomeItemDat homeItemDat = items.get(position);
                // Only URLs starting with "http" are loaded. For any other value the icon is
                // cleared.
                if (!TextUtils.isEmpty(homeItemDat.getImgUrl()) && homeItemDat.getImgUrl().startsWith("http")) {
                    Glide.with(context).load(homeItemDat.getImgUrl()).into(t.icon);
                } else {
                    // Clearing cancels any load still pending from the item this recycled holder
                    // showed before, so that image cannot land on this cell later.
                    Glide.with(context).clear(t.icon);
                    t.icon.setImageDrawable(null);
                }
                t.title.setText(homeItemDat.getName() + "");
                // The click lambda captures the position at bind time, and onItemClick looks the
                // entry up again by that index.
                viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
            }
        }

        @SensorsDataInstrumented
        private void onItemClick(int position, View v) {
            // With no listener registered, the tap is still reported to the analytics helper.
            if (listener != null) {
                listener.onItemClick(items.get(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Looks up the icon and title views once per inflated cell, so binding does not search the
         * view tree again.
         */
        class CellViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView title;
            private View container;


            public CellViewHolder(@NonNull View itemView) {
                super(itemView);
                container = itemView;
                this.icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                this.title = (TextView) itemView.findViewById(R.id.tv_title_name);

            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }

}
