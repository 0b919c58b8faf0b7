/*
 * Shows a full-width, vertically centred prompt dialog with a message, a close icon and agree and
 * decline buttons. newInstance stores the message under "content". onCreateDialog builds the
 * Dialog, binds the annotated fields through ButterKnife, then calls setupViews, which reads that
 * argument and wires the click handlers. Every button dismisses the dialog, and agree also opens
 * IdentifyInputActivity. showDialog adds the fragment with a transaction that allows state loss,
 * after forcing two private DialogFragment flags by reflection, and the lifecycle overrides
 * forward events to the Sensors Data tracking helpers.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class IdentifyAlertFragment extends DialogFragment {
    /**
     * Set by ButterKnife.bind in onCreateDialog; nothing in this class calls unbind on it.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.no_agree_view)
    TextView tvNoAgreeView;
    @BindView(R.id.agree_view)
    TextView tvAgreeView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Copy of the "content" argument; when it is null or blank, the text view keeps whatever text
     * the layout gives it.
     */
    String content;

    /**
     * Needs non-null arguments, because getArguments() is dereferenced directly; newInstance
     * always sets them. It must run after binding, since it uses the bound views.
     */
    private void setupViews() {
        Bundle arguments = getArguments();

        content = arguments.getString("content");
        if (StringHelper.isNotBlank(content)) {
            tvContent.setText(content);
        }
        // Each listener is a method reference to a private handler below, so every click goes
        // through the tracked handlers.
        ivClose.setOnClickListener(this::onCloseClick);
        tvAgreeView.setOnClickListener(this::onAgreeClick);
        tvNoAgreeView.setOnClickListener(this::onNoAgreeClick);
    }


    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Dismisses first and reports the click to Sensors Data afterwards; the close icon and
        // decline button behave the same.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        // Starts IdentifyInputActivity from the host activity before dismissing; this is the only
        // button that leads anywhere.
        UiUtils.startActivity(getActivity(), IdentifyInputActivity.class);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onNoAgreeClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null message is stored as is, and setupViews then leaves the layout's default text.
     */
    public static IdentifyAlertFragment newInstance(String content) {
        IdentifyAlertFragment fragment = new IdentifyAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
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
        // The dialog gets its content view directly here, and setupViews runs before the dialog is
        // returned.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_identify_alert);
        // Only touches outside the window are blocked from closing the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // Binding must come before setupViews, which dereferences ivClose, tvAgreeView,
        // tvNoAgreeView and tvContent.
        unbinder = ButterKnife.bind(this, dialog);
        // getWindow can return null, so the window styling is skipped in that case instead of
        // failing.
        Window window = dialog.getWindow();
        if (window != null) {
            {
                WindowManager.LayoutParams wlp = window.getAttributes();
                // The window is full width and vertically centered. The transparent
                // ColorDrawable removes the default window frame, so only the layout's own
                // background shows.
                wlp.gravity = Gravity.CENTER_VERTICAL;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(wlp);
            }
        }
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
     * This override and the ones below forward visibility and lifecycle changes to
     * FragmentTrackHelper for page tracking.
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
     * Used in place of show(): setting mDismissed to false and mShownByMe to true makes
     * DialogFragment's own dismiss logic treat this fragment as shown by itself. If either field
     * lookup or write fails, the stack trace is printed and the transaction still goes ahead.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {

        try {
            //利用反射 将mDismissed置为false
            Field mDismissedField;
            mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            //利用反射 将mShownByMe置为true
            Field mShownByMeField;
            mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss does not throw when the host has already saved its state; the
        // add can then be lost if that state is restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
