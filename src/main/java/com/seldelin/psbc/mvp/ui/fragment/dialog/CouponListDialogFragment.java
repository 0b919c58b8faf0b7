/*
 * Shows a top-anchored dialog listing every coupon in a PayResponse passed through newInstance.
 * onCreateDialog builds the dialog from the coupon list layout, binds the views with ButterKnife,
 * and makes the window transparent and full width. setupViews then sizes spacer views and the
 * header background by coupon count, fills a CouponListRecyAdapter, and posts a height check for
 * long lists. The confirm row dismisses the dialog; onDismiss then forwards the event to any
 * listener given through setOnDismissListener. showDialog commits the fragment with state loss
 * allowed, and the lifecycle overrides forward to the superclass and to the analytics helpers.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.ui.adapter.CouponListRecyAdapter;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class CouponListDialogFragment extends DialogFragment implements View.OnClickListener {


    Unbinder unbinder;

    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.ll_coupon_top)
    LinearLayout llCouponTop;

    @BindView(R.id.view_margin_top)
    View viewMarginTop;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.ry_coupon)
    RecyclerView ryCoupon;

    @BindView(R.id.view_margin_bottom)
    View viewMarginBottom;

    @BindView(R.id.ll_know)
    LinearLayout llKnow;

    @BindView(R.id.rl_content)
    LinearLayout relativeLayout;

    @BindView(R.id.rv_pad_bottom)
    View rvPadBottom;

    @BindView(R.id.ll_recycler_container)
    LinearLayout llRecyclerContainer;

    /**
     * Both are set in setupViews; the adapter receives the response's coupon list there.
     */
    CouponListRecyAdapter adapter;
    PayResponse response;

    /**
     * Optional callback run after the dialog's own dismiss handling; null means none.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * A missing argument Bundle returns early, leaving the recycler without an adapter and posting
     * no height check. The coupon list must be non-null because its size is read directly.
     */
    private void setupViews() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        response = (PayResponse) bundle.getSerializable("content");

        ryCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponListRecyAdapter(getActivity());
        ryCoupon.setAdapter(adapter);
        int size = response.getCouponList().size();
        // 数量为 1时 高度要改变
        if (size == 1) {
            // Heights are changed in place on the existing params. They apply at the first layout
            // pass, which has not happened yet because the dialog is still being created.
            viewMarginBottom.getLayoutParams().height = UiUtils.dp2px(10);
            rvPadBottom.getLayoutParams().height = UiUtils.dp2px(40);
            viewMarginTop.getLayoutParams().height = UiUtils.dp2px(5);
            viewTop.getLayoutParams().height = UiUtils.dp2px(130);
            llCouponTop.setBackgroundResource(R.mipmap.bg_coupon_list_top_one);
            // rl_content's parent must give it margin-capable layout params, or this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
            ml.topMargin = UiUtils.dp2px(100);
            relativeLayout.setLayoutParams(ml);
        } else if (size == 2) {
            viewMarginBottom.getLayoutParams().height = UiUtils.dp2px(10);
            rvPadBottom.getLayoutParams().height = UiUtils.dp2px(0);
            viewMarginTop.getLayoutParams().height = UiUtils.dp2px(5);
            viewTop.getLayoutParams().height = UiUtils.dp2px(130);
            llCouponTop.setBackgroundResource(R.mipmap.bg_dialog_coupon_list_top);
            ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
            ml.topMargin = UiUtils.dp2px(80);
            relativeLayout.setLayoutParams(ml);
        } else {
            viewMarginBottom.getLayoutParams().height = UiUtils.dp2px(50);
            rvPadBottom.getLayoutParams().height = UiUtils.dp2px(10);
            viewMarginTop.getLayoutParams().height = UiUtils.dp2px(5);
            viewTop.getLayoutParams().height = UiUtils.dp2px(120);
            llCouponTop.setBackgroundResource(R.mipmap.bg_dialog_coupon_list_top);
            ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
            ml.topMargin = UiUtils.dp2px(50);
            relativeLayout.setLayoutParams(ml);
        }

        adapter.setData(response.getCouponList());
        adapter.notifyDataSetChanged();

        // Posted so the check runs on a later pass of the UI thread, after the data above is in
        // the adapter.
        ryCoupon.post(this::adjustRecyclerHeight);

        // Closes with dismiss() rather than the state-loss variant, then records the tap.
        llKnow.setOnClickListener(new  View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * The adapter's item count decides: with three or more items the recycler container is fixed
     * at 250dp; with fewer it keeps the height from the layout.
     */
    private void adjustRecyclerHeight() {
        if (adapter.getItemCount() >= 3) {
            ViewGroup.LayoutParams params = llRecyclerContainer.getLayoutParams();
            params.height = UiUtils.dp2px(250);
            llRecyclerContainer.setLayoutParams(params);
        }
    }

    /**
     * Stores the response under "content", the key setupViews reads back.
     */
    public static CouponListDialogFragment newInstance(PayResponse response) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", response);

        CouponListDialogFragment fragment = new CouponListDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Handles clicks when the fragment itself is set as a view's listener: it closes the dialog
     * and records the tap, as the confirm row does.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        // The content view is set before bind so the bound fields resolve inside this dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_coupon_list_dialog);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);

        // 设置dialog定位
        Window dialogWindow = dialog.getWindow();
        //设置透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Anchored to the top at full width; setupViews then offsets the content through
        // rl_content's top margin.
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);

        setupViews();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * super runs first, so the fragment's own dismiss handling happens before the external
     * listener is told.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

    }

    /**
     * Each lifecycle override calls super first and then reports the event to FragmentTrackHelper
     * for Sensors Data page tracking.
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

    /**
     * 通过反射标记为已显示，并以允许状态丢失的方式提交
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        // Sets the private flags as show() does (dismissed false, shown-by-me true), then adds the
        // fragment by tag in a commit that allows state loss. Reflection failures are only
        // printed, and the commit still runs.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // No container id is given; the fragment is added by tag only and shows through its own
        // dialog window.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    private DatePickerDialog.OnDateSetListener dateListener;

    public void setListener(DatePickerDialog.OnDateSetListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Replaces any earlier listener; it must be set before the dialog closes for onDismiss to call
     * it.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
