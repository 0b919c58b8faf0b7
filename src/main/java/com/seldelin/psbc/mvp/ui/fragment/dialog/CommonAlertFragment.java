/*
 * Shows a centred, title-less alert whose texts come from the arguments Bundle written by the
 * factory methods, and reports taps through two optional callbacks and an optional dismiss
 * listener. Each button first calls its callback, then dismisses, then reports the click to the
 * Sensors Data tracker. The callback therefore runs while the dialog is still showing, and the
 * dismiss listener runs after it. The listeners live only in fields, not in the Bundle, so a
 * fragment rebuilt by the system has none and its buttons only close it. showDialog is the entry
 * point that tolerates a host that already saved its state.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

/**
 * Centered alert with a title, a message and cancel/confirm buttons. The "active" variant also
 * shows a phone number field; its text is handed to AgreeListener.onConfirm.
 */
public class CommonAlertFragment extends DialogFragment {

    public interface AgreeListener {
        void onCancel();

        void onConfirm(String text);
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Receives the cancel and confirm taps; the close icon goes to closeListener instead.
     */
    private AgreeListener agreeListener;
    private CloseListener closeListener;
    /**
     * Called from onDismiss for every way the dialog closes, including back press, after
     * DialogFragment's own handling.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Kept from onCreateDialog so that onConfirmClick can read the number later.
     */
    private EditText etPhone;

    public static CommonAlertFragment newInstance(String content, String title, String cancel, String confirm) {
        return newInstanceWithActive(content, false, title, cancel, confirm);
    }

    /**
     * Every value goes into the arguments Bundle under the keys read back in onCreateDialog. A
     * null title or content leaves that view empty, and a null or blank cancel or confirm text
     * keeps the layout's own label.
     */
    public static CommonAlertFragment newInstanceWithActive(String content, boolean active, String title,
                                                            String cancel, String confirm) {
        CommonAlertFragment fragment = new CommonAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putBoolean("active", active);
        bundle.putString("title", title);
        bundle.putString("cancel", cancel);
        bundle.putString("confirm", confirm);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_common_alert);
        // Outside taps are ignored, so the user must choose a button. Back press can still cancel,
        // which reaches onDismiss but neither AgreeListener callback.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        Bundle args = getArguments();
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvCancel = dialog.findViewById(R.id.no_agree_view);
        TextView tvConfirm = dialog.findViewById(R.id.agree_view);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        etPhone = dialog.findViewById(R.id.et_phone);
        tvTitle.setText(args.getString("title"));
        tvContent.setText(args.getString("content"));
        if (StringHelper.isNotBlank(args.getString("cancel"))) tvCancel.setText(args.getString("cancel"));
        if (StringHelper.isNotBlank(args.getString("confirm"))) tvConfirm.setText(args.getString("confirm"));
        // newInstance passes false, so only newInstanceWithActive called with true shows the phone
        // field.
        etPhone.setVisibility(args.getBoolean("active") ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(this::onCloseClick);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);
        return dialog;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        if (closeListener != null) closeListener.onClose();
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        if (agreeListener != null) agreeListener.onCancel();
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The field's trimmed text is read even when the field is hidden, so the listener gets
        // whatever it holds, and an empty string when nothing was typed.
        if (agreeListener != null) agreeListener.onConfirm(etPhone.getText().toString().trim());
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    /**
     * Like show(), but commits with state loss allowed, so a call after the host saved its state
     * does not throw.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        try {
            // Sets the same two DialogFragment fields that show() sets, so the fragment's own
            // dismiss bookkeeping treats it as shown. If a field cannot be found or written, the
            // trace is printed and the add still goes ahead.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add happen after onSaveInstanceState, but such a
        // transaction may be lost if the host is later restored.
        ft.commitAllowingStateLoss();
    }
}
