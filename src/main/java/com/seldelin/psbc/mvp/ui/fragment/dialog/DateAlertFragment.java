/*
 * Shows a centered, full-width dialog with month and year wheels and hands the chosen month and
 * year to a listener given through setListener. onCreateDialog builds the dialog, binds its views,
 * styles the window and then calls setupViews, which fills the pickers from the current date and
 * wires the buttons. OK passes the picked values on and dismisses, while close and cancel only
 * dismiss. The lifecycle overrides forward visibility, pause and resume events to the analytics
 * tracking helper.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

public class DateAlertFragment extends DialogFragment {
    Unbinder unbinder;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.picker_month)
    NumberPicker monthPicker;

    @BindView(R.id.picker_year)
    NumberPicker yearPicker;

    @BindView(R.id.no_agree_view)
    TextView tvCancel;

    @BindView(R.id.agree_view)
    TextView tvOk;


    /**
     * Only read in onOkClicked, so setListener must be called before the user can press OK.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;


    private void setupViews() {
        ivClose.setOnClickListener(this::onCloseClicked);

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so adding 1 fits the picker's 1–12 range; in March get
        // returns 2 and the wheel starts on 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        // With wrapping off the wheel stops at 1 and 12 instead of cycling round.
        monthPicker.setWrapSelectorWheel(false);

        int year = calendar.get(Calendar.YEAR);
        // Years run from 1970 up to the current year, so a future year cannot be picked, and the
        // wheel starts on the current year.
        yearPicker.setMinValue(1970);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);

        tvCancel.setOnClickListener(this::onCancelClicked);
        tvOk.setOnClickListener(this::onOkClicked);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOkClicked(View view) {
        // The listener gets a null view, the year, the month as shown on the wheel (1–12, not the
        // zero-based month DatePickerDialog normally passes) and a day of 0, so receivers can rely
        // only on year and month.
        dateSetListener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(),0);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_date_alert);
        dialog.setCanceledOnTouchOutside(true);
        // bind has to follow setContentView, because it finds the views in the dialog's content,
        // and precede setupViews, which uses them.
        unbinder = ButterKnife.bind(this, dialog);


        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER_VERTICAL;
            // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.setAttributes(params);
        }




        setupViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking override calls super first and then reports the event to the analytics
        // helper.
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

    public void setListener(DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
