/*
 * Shows the products of one product set as a list in a full-width, vertically centred dialog, each
 * row holding the product image, its name and a quantity such as "X3". newInstance stores the set
 * in the arguments bundle. onCreateDialog builds the dialog, binds the views with ButterKnife and
 * then calls setupViews, which reads the set back and gives its products to the inner adapter. An
 * inner item decoration spaces the rows apart, and the close icon dismisses the dialog. The
 * lifecycle overrides forward events to the Sensors Data tracking helper.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ShopPicListFragment extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recy_view)
    RecyclerView recyclerView;

    /**
     * Holds the ButterKnife binding made in onCreateDialog; calling unbind on it clears ivClose
     * and recyclerView.
     */
    Unbinder unbinder;

    private void setupViews() {
        // Needs the arguments set by newInstance: with no arguments this line throws a
        // NullPointerException, and with no "bean" entry the later bean.getProducts() call does.
        NewOrderInfo.ProductSetCodeDTO bean= (NewOrderInfo.ProductSetCodeDTO) getArguments().getSerializable("bean") ;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Puts a 10dp gap, converted to pixels, above every row except the first.
        recyclerView.addItemDecoration(new TopSpacingDecoration(UiUtils.dp2px(10)));
        ShopPicAdapter shopPicAdapter=new ShopPicAdapter(getActivity());
        // A null product list is accepted here; the adapter then reports zero rows.
        shopPicAdapter.setProducts(bean.getProducts());
        recyclerView.setAdapter(shopPicAdapter);
        ivClose.setOnClickListener(this::onCloseClicked);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passing the set through the arguments bundle rather than a field keeps it when the fragment
     * is recreated, which is why the set must be Serializable.
     */
    public static ShopPicListFragment newInstance(NewOrderInfo.ProductSetCodeDTO bean){
        ShopPicListFragment shopPicListFragment =new ShopPicListFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("bean",bean);
        shopPicListFragment.setArguments(bundle);
        return shopPicListFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The whole dialog is built here with the BottomDialog style, and the layout is set
        // directly on the dialog instead of being returned from onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_shop_pic_list_alert);
        dialog.setCanceledOnTouchOutside(true);
        // Binding has to come after setContentView, because ButterKnife looks the views up in the
        // dialog's content.
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        // getWindow can return null. In that case the width, gravity and background changes are
        // skipped and the dialog keeps its default window settings.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The transparent drawable replaces the default window background, so only the
            // layout's own content is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
        // Runs last because it uses ivClose and recyclerView, which are only set once the binding
        // above has been made.
        setupViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Each instrumented override calls super first and then reports the event to the tracking
     * helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Adds space between rows only at their tops. For example, with an offset of 30px row 0 gets 0
     * and rows 1, 2 and onward get 30px; left, right and bottom are always zero.
     */
    class TopSpacingDecoration extends RecyclerView.ItemDecoration {
        private int offset;
        public TopSpacingDecoration(int offset) {
            this.offset = offset;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed; that case
            // falls into the else branch and gets the full offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = offset;
            }
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }

    /**
     * Uses the raw adapter type, so onBindViewHolder casts each holder to ShopPicViewHolder, the
     * only holder type that onCreateViewHolder creates.
     */
    class ShopPicAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<NewOrderInfo.ProductSetCodeDTO.ProductsDTO> products;
        public ShopPicAdapter(Context context) {
            this.context = context;
        }
        /**
         * Keeps the given list reference without copying it, then redraws all rows.
         */
        public void setProducts(List<NewOrderInfo.ProductSetCodeDTO.ProductsDTO> products) {
            this.products = products;
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            // A null list counts as empty, so no row is bound before products are set.
            return products == null ? 0 : products.size();
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ShopPicViewHolder picViewHolder= (ShopPicViewHolder) holder;
            NewOrderInfo.ProductSetCodeDTO.ProductsDTO productsDTO=products.get(position);
            // The fallback drawable shown when the image fails to load depends on whether the user
            // is a VIP.
            int errorResId = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
            Glide.with(context).load(productsDTO.getImg())
                    .error(errorResId)
                    .into(picViewHolder.icon);
            picViewHolder.title.setText(productsDTO.getProductName());
            // Shows the quantity with an "X" prefix; for example, a num of 3 displays as "X3".
            picViewHolder.content.setText("X"+String.valueOf(productsDTO.getNum()));
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View viewRoot = LayoutInflater.from(context).inflate(R.layout.list_item_shop_pic, parent, false);
            return new ShopPicViewHolder(viewRoot);
        }

        /**
         * Finds the three child views once for each inflated row, so binding a row does not search
         * the view hierarchy again.
         */
        class ShopPicViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView title;
            private TextView content;

            public ShopPicViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                title = itemView.findViewById(R.id.tv_title);
                content = itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
