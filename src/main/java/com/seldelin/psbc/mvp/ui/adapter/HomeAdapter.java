/*
 * Builds the home screen's multi-type list, where each HomeItem module is drawn by one of four
 * holders chosen by item type. getViewHolder maps types 1 to 4 to a holder; each holder's
 * onInitializeView finds its views, and setData fills them from the module. Types 1 and 2 show a
 * title over a grid with its own adapter, type 3 a banner image over a horizontal product row fed
 * to HomeActivityItemAdapter, and type 4 up to three pictures. Taps open URLs in WebActivity
 * through UiUtils, using either the module's URL or the URL of one of its entries.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.CustomMultiTypeAdapter;
import cn.lemon.view.adapter.IViewHolderFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeItem;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.adapter.base.DefaultBaseAdapter;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

public class HomeAdapter extends CustomMultiTypeAdapter implements IViewHolderFactory {
    /**
     * Set through setOnItemClickListener. The OnItemClickListener interface declares no methods.
     */
    OnItemClickListener listener;

    @SuppressWarnings("unchecked")
    @Override
    public <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int itemType) {
        // Types 1 to 4 pick the matching holder class; any other type gets null.
        switch (itemType) {
            case 1:
                return (V) new HomeModelHolder1(parent);
            case 2:
                return (V) new HomeModelHolder2(parent);
            case 3:
                return (V) new HomeModelHolder3(parent);
            case 4:
                return (V) new HomeModelHolder4(parent);
        }
        return null;
    }


    /**
     * 宫格holder
     */
    class HomeModelHolder1 extends BaseViewHolder<HomeItem> {
        TextView titleView;
        GridView gridView;


        public HomeModelHolder1(ViewGroup parent) {
            // The layout passed here holds the tv_title and grid_view ids that onInitializeView
            // looks up.
            super(parent, R.layout.layout_home_model1);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData uses these fields, so they must be assigned before any data is bound.
            titleView = (TextView) findViewById(R.id.tv_title);
            gridView = (GridView) findViewById(R.id.grid_view);
        }

        @Override
        public void setData(HomeItem data) {
            super.setData(data);

            titleView.setText(data.getModelsName());
            // A new grid adapter is made on every bind, so a recycled holder never keeps the
            // previous module's entries.
            DefaultBaseAdapter<HomeItem.ListBean> adapter = new HomeModel1RecomAdapter();
            adapter.setItems(data.getList());
            gridView.setAdapter(adapter);


        }
    }

    /**
     * Type 2 module: the same title-and-grid shape as type 1, with layout_home_model2 and entries
     * drawn by HomeModel2ActivityAdapter.
     */
    class HomeModelHolder2 extends BaseViewHolder<HomeItem> {
        TextView titleView;
        GridView gridView;

        public HomeModelHolder2(ViewGroup parent) {
            super(parent, R.layout.layout_home_model2);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            titleView = (TextView) findViewById(R.id.tv_title);
            gridView = (GridView) findViewById(R.id.grid_view);
        }

        @Override
        public void setData(HomeItem data) {
            super.setData(data);

            titleView.setText(data.getModelsName());
            DefaultBaseAdapter<HomeItem.ListBean> adapter = new HomeModel2ActivityAdapter();
            adapter.setItems(data.getList());
            gridView.setAdapter(adapter);


        }

    }

    /**
     * Type 3 module: a banner image that opens the module URL, above a horizontal RecyclerView of
     * the module's entries.
     */
    class HomeModelHolder3 extends BaseViewHolder<HomeItem> {
        ImageView activityImage;
        RecyclerView activityList;

        public HomeModelHolder3(ViewGroup parent) {
            super(parent, R.layout.layout_home_model3);
        }

        /**
         * Unlike the type 4 entry handlers, this passes the module's URL type along with its URL
         * to startWebActivity. An empty URL does nothing.
         */
        private void openActivityUrl(HomeItem item, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startWebActivity(HomeAdapter.this.getContext(), WebActivity.class, item.getUrlType(), item.getUrl());
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            activityImage = (ImageView) findViewById(R.id.iv_activity);
            activityList = (RecyclerView) findViewById(R.id.rv_activity);
        }

        @Override
        public void setData(HomeItem data) {
            super.setData(data);

            // The banner shows ic_img_load while loading and on failure, then fades in over 200
            // ms.
            Glide.with(HomeAdapter.this.getContext()).load(data.getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                    .error(R.mipmap.ic_img_load).placeholder(R.mipmap.ic_img_load)
                    .into(activityImage);
            activityImage.setOnClickListener(v -> openActivityUrl(data, v));

            // Each bind builds a fresh adapter and a horizontal layout manager. The adapter is
            // attached before setItems, whose notifyDataSetChanged then draws the entries.
            HomeActivityItemAdapter adapter = new HomeActivityItemAdapter(HomeAdapter.this.getContext());

            LinearLayoutManager manager = new LinearLayoutManager(HomeAdapter.this.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            activityList.setLayoutManager(manager);
            activityList.setAdapter(adapter);
            adapter.setItems(data.getList());


        }

    }

    /**
     * Type 4 module: three picture slots filled from the first entries of the module's list, each
     * opening one entry's URL.
     */
    class HomeModelHolder4 extends BaseViewHolder<HomeItem> {
        ImageView ivPic1;
        ImageView ivPic2;
        ImageView ivPic3;

        public HomeModelHolder4(ViewGroup parent) {
            super(parent, R.layout.layout_home_model4);
        }

        /**
         * Each entry handler tests the module's own URL, not the entry's. When the module URL is
         * empty the tap does nothing; otherwise the entry at the handler's fixed index opens.
         */
        private void onSingleItemClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(0).getUrl());
            }
        }

        /**
         * Opens entry 0 when two entries are shown. The Three and Four handlers below do the same
         * for indices 0 to 2.
         */
        private void onFirstOfTwoClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(0).getUrl());
            }
        }

        private void onSecondOfTwoClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(1).getUrl());
            }
        }

        private void onFirstOfThreeClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(0).getUrl());
            }
        }

        private void onSecondOfThreeClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(1).getUrl());
            }
        }

        private void onThirdOfThreeClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(2).getUrl());
            }
        }

        private void onFirstOfFourClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(0).getUrl());
            }
        }

        private void onSecondOfFourClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(1).getUrl());
            }
        }

        private void onThirdOfFourClick(HomeItem item, List<HomeItem.ListBean> list, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startActivityWithUrl(HomeAdapter.this.getContext(), WebActivity.class, list.get(2).getUrl());
            }
        }

        /**
         * Opens the module's own URL with its URL type. Only ivPic1 uses it, and only when the
         * list is empty.
         */
        private void openHomeUrl(HomeItem item, View view) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                UiUtils.startWebActivity(HomeAdapter.this.getContext(), WebActivity.class, item.getUrlType(), item.getUrl());
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            ivPic1 = (ImageView) findViewById(R.id.iv_pic1);
            ivPic2 = (ImageView) findViewById(R.id.iv_pic2);
            ivPic3 = (ImageView) findViewById(R.id.iv_pic3);
        }

        @Override
        public void setData(HomeItem data) {
            super.setData(data);

            // The click lambdas capture this list, so each tap reads the entries of the module
            // bound at that time.
            List<HomeItem.ListBean> list = data.getList();

            // Cancels loads from the previous bind, so a recycled holder shows no stale picture.
            // It also stops a late image from landing in a slot this module leaves empty.
            Glide.with(HomeAdapter.this.getContext()).clear(ivPic1);
            Glide.with(HomeAdapter.this.getContext()).clear(ivPic2);
            Glide.with(HomeAdapter.this.getContext()).clear(ivPic3);
            // ivPic1 gets a new listener in every case below, but ivPic2 and ivPic3 keep none
            // unless the module has enough entries.
            ivPic2.setOnClickListener(null);
            ivPic3.setOnClickListener(null);

            // Branches on the entry count. With zero entries, no image is loaded and the first
            // picture opens the module URL.
            switch (list.size()) {
                case 0:
                    ivPic1.setOnClickListener(v -> openHomeUrl(data, v));
                    break;
                // One entry: only ivPic1 shows a picture, and the other two slots stay cleared and
                // untappable.
                case 1:
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(0).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic1);
                    ivPic1.setOnClickListener(v -> onSingleItemClick(data, list, v));
                    break;
                // Two entries fill ivPic1 and ivPic2; ivPic3 stays empty.
                case 2:
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(0).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic1);
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(1).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic2);
                    ivPic1.setOnClickListener(v -> onFirstOfTwoClick(data, list, v));
                    ivPic2.setOnClickListener(v -> onSecondOfTwoClick(data, list, v));
                    break;
                case 3:
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(0).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic1);
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(1).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic2);
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(2).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic3);
                    ivPic1.setOnClickListener(v -> onFirstOfThreeClick(data, list, v));
                    ivPic2.setOnClickListener(v -> onSecondOfThreeClick(data, list, v));
                    ivPic3.setOnClickListener(v -> onThirdOfThreeClick(data, list, v));
                    break;

                // Four or more entries: only entries 0 to 2 are shown. With five entries, indices
                // 3 and 4 are never displayed or tappable.
                default:
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(0).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic1);
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(1).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic2);
                    Glide.with(HomeAdapter.this.getContext()).load(list.get(2).getImg()).transition(DrawableTransitionOptions.withCrossFade(200))
                            .into(ivPic3);
                    ivPic1.setOnClickListener(v -> onFirstOfFourClick(data, list, v));
                    ivPic2.setOnClickListener(v -> onSecondOfFourClick(data, list, v));
                    ivPic3.setOnClickListener(v -> onThirdOfFourClick(data, list, v));
                    break;
            }
        }
    }


    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
