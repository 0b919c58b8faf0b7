/*
 * Shows a full-width bottom sheet listing payment configs, leaving out entries flagged as "more",
 * and hands the tapped entry to a caller-supplied listener after closing. newInstance puts the
 * list into the fragment arguments, onCreate reads it back, and onCreateView inflates the layout
 * and lets initViews filter the list into the adapter. onStart then pins the dialog window to the
 * bottom edge at full width. The listener lives only in a field set through
 * setOnPayItemClickListener, not in the arguments, so a fragment re-created from arguments alone
 * starts without one.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.PayCode;
import com.seldelin.psbc.mvp.ui.adapter.OtherPayCodeDialogAdapter;
import com.seldelin.psbc.widget.MaxHeightRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 其他付款码弹窗
 */
public class OtherPayCodeDialog extends DialogFragment {

    /**
     * Height is capped in initViews at 70% of the screen, so long lists scroll inside the sheet.
     */
    private MaxHeightRecyclerView recyclerView;
    private OtherPayCodeDialogAdapter adapter;
    private OnPayItemClickListener onPayItemClickListener;
    /**
     * Null when the fragment has no arguments; initViews then shows an empty list.
     */
    private List<PayCode.PayConfigItem> payConfigList;

    /**
     * Called with the item after the dialog has already been dismissed.
     */
    public interface OnPayItemClickListener {
        void onPayItemClick(PayCode.PayConfigItem payConfigItem);
    }

    public void setOnPayItemClickListener(OnPayItemClickListener listener) {
        this.onPayItemClickListener = listener;
    }

    /**
     * The cast to Serializable throws ClassCastException for a list type that is not Serializable,
     * such as a view returned by subList; an ArrayList passes, and null passes through as null.
     */
    public static OtherPayCodeDialog newInstance(List<PayCode.PayConfigItem> item) {
        OtherPayCodeDialog fragment = new OtherPayCodeDialog();
        Bundle args = new Bundle();
        args.putSerializable("payConfigList", (Serializable) item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style and the no-title flag to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        if (getArguments() != null) {
            // Unchecked cast: the list comes back as whatever was stored under the same key in
            // newInstance.
            payConfigList = (List<PayCode.PayConfigItem>) getArguments().getSerializable("payConfigList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog, not the container, becomes the view's parent.
        View view = inflater.inflate(R.layout.dialog_other_pay_code, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here, once the dialog and its window exist; the check
        // covers use without a dialog.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // MATCH_PARENT width with BOTTOM gravity turns the dialog into an edge-to-edge sheet,
            // and WRAP_CONTENT lets the capped list decide the height.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_pay_codes);

        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        // For example, a 2400 px tall screen gives a cap of 1680 px; the cast truncates any
        // fraction.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int maxHeight = (int) (screenHeight * 0.7);
        recyclerView.setMaxHeight(maxHeight);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new OtherPayCodeDialogAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // 过滤 isMore 项
        List<PayCode.PayConfigItem> filteredList = new ArrayList<>();
        if (payConfigList != null) {
            for (PayCode.PayConfigItem config : payConfigList) {
                if (!config.isMore()) {
                    filteredList.add(config);
                }
            }
        }

        adapter.setItems(filteredList);

        adapter.setOnItemClickListener(this::onItemClick);

        // Tapping outside the sheet closes it like the close icon does, though without the click
        // being tracked.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses first, then reports the item; the position argument is not needed because the item
     * itself is passed.
     */
    private void onItemClick(int position, PayCode.PayConfigItem item) {
        dismiss();
        if (onPayItemClickListener != null) {
            onPayItemClickListener.onPayItemClick(item);
        }
    }

    /**
     * This and the following overrides call the superclass first, then forward the lifecycle or
     * visibility change to the analytics helper for page tracking.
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
}
