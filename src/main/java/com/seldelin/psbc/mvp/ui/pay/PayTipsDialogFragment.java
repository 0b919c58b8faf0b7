package com.seldelin.psbc.mvp.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.PrefsHelper;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.Calendar;

public class PayTipsDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.img_circle)
    ImageView imgSelect;
    @BindView(R.id.bt_confirm)
    Button confirmButton;
    @BindView(R.id.bt_cancel)
    Button cancelButton;
    Unbinder unbinder;
    /**
     * State of the "don't show again" check image; toggled by clicks and read only when confirm is
     * pressed.
     */
    private boolean selected = false;

    public static boolean isShownToday() {
        // Any stored value below 1, such as an unset 0, counts as never shown.
        long lastMillis = PrefsHelper.getInstance().getLong("QRCODE_SELDELIN_TIPS_TODAY_SHOWkey");
        if(lastMillis < 1){
            return  false;
        }

        Calendar calendarNow = Calendar.getInstance();
        Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTimeInMillis(lastMillis);
        // Compares calendar days in the default time zone, so 23:59 and 00:01 the next morning
        // count as different days, and the YEAR check separates the same day-of-year in different
        // years.
        if(calendarNow.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR) && calendarNow.get(Calendar.DAY_OF_YEAR) == oldCalendar.get(Calendar.DAY_OF_YEAR)){
            return  true;
        }else {
            return false;
        }
    }
    //第二个参数为调用showAllowingStateLoss时的tag，不是最初fragment的标签。
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // DialogFragment.show sets mDismissed to false and mShownByMe to true before committing;
        // these private fields are set here by reflection so the dialog is in the same state. If
        // either field is missing, the exception is printed and the transaction still runs.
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

        // commitAllowingStateLoss does not throw after the host has saved its state, but the add
        // can be lost if that state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public static PayTipsDialogFragment newInstance() {
        return new PayTipsDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind needs the content view already set, and the click listeners below need
        // the bound fields, so this order must hold.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyleCover);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_tip);
        dialog.setCanceledOnTouchOutside(false);//外面点击无效
        unbinder = ButterKnife.bind(this, dialog);

        Window window = dialog.getWindow();
        // Transparent window background, 70% dimming behind the dialog, vertically centered and
        // only as wide as its content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        imgSelect.setOnClickListener(this);
        return dialog;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cancel button falls through to the same toggle, so it flips the check image and
            // leaves the dialog open.
            case R.id.bt_cancel:
            case R.id.img_circle:
                selected = !selected;
                if (selected) {
                    imgSelect.setImageResource(R.drawable.ic_gouxuan_new);
                } else {
                    imgSelect.setImageResource(R.drawable.ic_weixuan_new);
                }
                break;
            case R.id.bt_confirm:
                // The "not show" flag is written only when checked, but the timestamp is always
                // written, so isShownToday returns true for the rest of the day in both cases.
                if (selected) {
                    PrefsHelper.getInstance().putBoolean("QRCODE_SELDELIN_TIPS_NOT_SHOWkey", true);
                }
                //存储时间戳
                long nowMillis = System.currentTimeMillis();
                PrefsHelper.getInstance().putLong("QRCODE_SELDELIN_TIPS_TODAY_SHOWkey", nowMillis);

                dismiss();
                break;
        }
        // Runs after the switch, so every click is tracked, including clicks on unlisted views.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This and the following lifecycle overrides call super and then report the same event to
     * FragmentTrackHelper.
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
