/*
 * Shows a list of image URLs as a two-column grid of rounded pictures and opens
 * ImagePreviewActivity at the tapped index. newInstance stores the list in the arguments under
 * "picList". initView reads it back, gives it to the inner ItemAdapter and adds a
 * GridSpacingItemDecoration, which puts equal gaps between columns and rows and the same gap at
 * the outer edges. The adapter loads each URL with Glide, using a placeholder picked by the user's
 * VIP status.
 */
package com.seldelin.psbc.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.store.ImagePreviewActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

public class RecyclerViewPicFragment extends BaseFragment{
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    ItemAdapter adapter;
    private ArrayList<String> picList = null;
    FragmentActivity activity;

    /**
     * Only stores the activity in the field. newInstance uses this constructor.
     */
    public RecyclerViewPicFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The fragment framework re-creates fragments through a no-argument constructor. It restores
     * the arguments but not the activity field.
     */
    public RecyclerViewPicFragment() {
    }

    /**
     * The list goes into the bundle as a Serializable, so it comes back with the arguments when
     * the fragment is re-created.
     */
    public static RecyclerViewPicFragment newInstance(FragmentActivity activity,ArrayList<String> pics) {
        RecyclerViewPicFragment instance = new RecyclerViewPicFragment(activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("picList", pics);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View root) {
        // Reads back the list that newInstance stored. With no arguments bundle this throws a
        // NullPointerException.
        picList = getArguments().getStringArrayList("picList");
        adapter = new ItemAdapter();
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(),2);
        // The decoration uses the same span count, 2, as the layout manager. With different counts
        // the computed columns would not match the real layout.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dp2px(8), true));
        recyclerView.setLayoutManager(mGridLayoutManager);
        adapter.pics.clear();
        // The adapter now reads the argument list object itself. The clear before it only empties
        // the adapter's initial list.
        adapter.pics = picList;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }


    public class ItemAdapter extends RecyclerView.Adapter {


        List<String> pics = new ArrayList<>();


        OnItemClickListener listener;

        class PicViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;


            public PicViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.iv_pic);

            }
        }

        @SensorsDataInstrumented
        private void onPicClick(int position, View v) {
            // Passes the whole list and the tapped index, so the preview opens at the picture the
            // user touched.
            ImagePreviewActivity.start(getActivity(), adapter.pics,position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }


        @Override
        public int getItemCount() {
            return pics.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof PicViewHolder) {
                PicViewHolder t = (PicViewHolder) viewHolder;
                String pic = pics.get(position);
                try {
                    // The placeholder and the error drawable are the same one, chosen on each bind
                    // from UserDataUtils.isVip(), so a failed load looks like one still in
                    // progress.
                    int placeHolder = R.drawable.shape_bg_grey_loading_logo_r5;
                    if (UserDataUtils.isVip()) {
                        placeHolder = R.drawable.shape_vip_bg_grey_loading_logo_r5;
                    }
                    Glide.with(t.imageView.getContext())
                            .load(pic)
                            .placeholder(placeHolder)
                            .error(placeHolder)
                            .centerCrop()
                            .dontAnimate()
                            .transform(new RoundedCornerTransformation(getActivity(), 8))
                            .into(t.imageView);
                    // The listener is set after the Glide call, so if that call throws, the catch
                    // below leaves this row without a click listener.
                    viewHolder.itemView.setOnClickListener(v -> onPicClick(position, v));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int visitType) {
            // Inflates the same cell layout as the welfare list. The holder expects an ImageView
            // with id iv_pic in it.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cell_welfare, viewGroup, false);
            PicViewHolder viewHolder = new PicViewHolder(itemView);
            return viewHolder;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }


    /**
     * Offsets each cell so the gap between neighbouring columns equals spacing. With includeEdge
     * set, the outer left, right and top edges also get spacing; without it, only inner gaps do.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is derived from the adapter position. This holds for GridLayoutManager
            // when every item is one span wide.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {

                // Example with spanCount 2 and spacing 16: column 0 gets left 16 and right 8,
                // column 1 gets left 8 and right 16. The inner gap is 8+8=16 and both outer edges
                // are 16. With spacing 21, integer division gives 21/10 and 11/21, which still
                // leaves an inner gap of 21.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset, while every row gets a bottom one, so rows
                // end up exactly spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 2 and spacing 16 give column 0 left 0 and right 8, and
                // column 1 left 8 and right 0. Only rows after the first get a top offset.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
