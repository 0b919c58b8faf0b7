/*
 * Dialog fragment with a close icon and a login button: close dismisses it, and login opens
 * IdentifyInputActivity and then dismisses. It builds its own Dialog, binds the views in
 * onCreateDialog and unbinds them in onDestroyView. Listeners can only be attached after binding,
 * since the view fields are null before it.
 */
package com.seldelin.psbc.mvp.ui.fragment;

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
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.activity.IdentifyInputActivity;
import com.seldelin.psbc.util.UiUtils;

public class IdentifyAlertFragment extends DialogFragment{

    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.iv_close) ImageView ivClose;

    /**
     * Holds the binding made in onCreateDialog so onDestroyView can release the view references.
     */
    Unbinder unbinder;

    private void setListeners() {
        ivClose.setOnClickListener(v -> {
            onCloseClick(v);
        });

        btnLogin.setOnClickListener(v -> {
            onLoginClick(v);
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onLoginClick(View v) {
        UiUtils.startActivity(getActivity(), IdentifyInputActivity.class);
        dismiss();
    }

    public static IdentifyAlertFragment newInstance() {
        return new IdentifyAlertFragment();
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
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_identify_alert);
        dialog.setCanceledOnTouchOutside(true);
        // Binding against the dialog looks in its window's views, so it must follow
        // setContentView, or the required views are not found and the bind throws.
        unbinder = ButterKnife.bind(this, dialog);
        // the layout is the live dialog.IdentifyAlertFragment's too, which hides this button
        btnLogin.setVisibility(View.VISIBLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the window to full width and centers it vertically, with a transparent
            // background so only the layout's content shows.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        // Runs after binding because the listeners are set on the bound view fields.
        setListeners();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a repeated onDestroyView from calling unbind twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
