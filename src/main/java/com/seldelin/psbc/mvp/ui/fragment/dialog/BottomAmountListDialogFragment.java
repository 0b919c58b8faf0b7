/*
 * Bottom sheet that lists selectable limit amounts and reports the user's pick elsewhere in the
 * app. newInstance stores the amounts and the current limit in the arguments. onCreateDialog
 * builds a full-width, bottom-aligned dialog, binds the views and calls initViews, which turns the
 * amounts into adapter rows with the current limit marked. Choosing a row posts a
 * SelectLimitAmount event on RxBus and dismisses; the no-agree view only dismisses.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.MyFgitem;
import com.seldelin.psbc.mvp.bean.event.SelectLimitAmount;
import com.seldelin.psbc.mvp.ui.adapter.AmountBtnItemAdapter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BottomAmountListDialogFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.agree_view)
    TextView tvAgree;
    @BindView(R.id.no_agree_view)
    TextView tvNoAgree;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    AmountBtnItemAdapter amountAdapter;
    /**
     * Adapter rows in display order. Index 0 is the leading -1 entry, so row p (for p ≥ 1) holds
     * amounts[p-1]. Stays null when the amount list is empty.
     */
    List<MyFgitem> items;
    int limitAmount;   // 限额金额
    private List<Integer> amounts;

    /**
     * Needs the arguments set by newInstance; without them getArguments() is null and the first
     * line throws. Runs inside onCreateDialog, after the views are bound.
     */
    private void initViews() {
        amounts = getArguments().getIntegerArrayList("list");
        limitAmount = getArguments().getInt("limitAmount");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        amountAdapter = new AmountBtnItemAdapter(getActivity());
        amountAdapter.setOnItemClickListener(this::onAmountSelected);

        // Only a non-empty amount list gets an adapter; otherwise the list stays blank and
        // onAmountSelected is never reached. For example, amounts [500, 1000] with limit 1000 give
        // rows -1, 500, 1000, with 1000 passed as the selected amount.
        if (ListUtils.isNotEmpty(amounts)) {
            items = new ArrayList<>();
            // leading entry with amount -1
            MyFgitem item = new MyFgitem();
            item.setAmount(-1);
            items.add(item);
            for (int i = 0; i < amounts.size(); i++) {
                MyFgitem myFgitem = new MyFgitem();
                myFgitem.setAmount(amounts.get(i));
                items.add(myFgitem);
            }
            amountAdapter.setItems(items);
            // The current selection is passed as an amount value, not as a row index.
            amountAdapter.setSelectedAmount(limitAmount);
            recyclerView.setAdapter(amountAdapter);
        }
        tvNoAgree.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * position indexes items, so row 0 sends -1. The field and the adapter selection are updated
     * first, then the event carries the same amount out and the sheet closes.
     */
    private void onAmountSelected(int position) {
        limitAmount = items.get(position).getAmount();
        amountAdapter.setSelectedAmount(limitAmount);
        amountAdapter.notifyDataSetChanged();
        RxBus.getInstance().post(new SelectLimitAmount(items.get(position).getAmount()));
        dismiss();
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * list becomes the selectable amounts and limitAmount the initially selected one; initViews
     * reads both back under the same keys.
     */
    public static BottomAmountListDialogFragment newInstance(ArrayList<Integer> list, int limitAmount) {
        BottomAmountListDialogFragment fragment = new BottomAmountListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("list", list);
        bundle.putInt("limitAmount", limitAmount);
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style, bottom gravity and MATCH_PARENT width place the sheet full-width
        // along the bottom edge. The window settings are skipped when the dialog has no window.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_bottom_rv_dialog);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
        initViews();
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

    public void setOnConfirmListener(ConfirmListener confirmListener) {
    }

    public void setOnCancelListener(CancelListener cancelListener) {
    }

    public interface ConfirmListener {
    }

    public interface CancelListener {
    }

}
